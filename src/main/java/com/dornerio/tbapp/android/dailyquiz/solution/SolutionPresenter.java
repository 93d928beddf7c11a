package com.dornerio.tbapp.android.dailyquiz.solution;

import com.dornerio.tbapp.base_question.QuestionRetryView;

/**
 * Loads a quiz's solutions for the solutions screen and answers its menu actions.
 */
public interface SolutionPresenter extends QuestionRetryView {

    void start();

    void changeLanguage(String language);

    void onOptionsMenuCreated();

    void onChangeLanguageClicked();

    void onAnalysisClicked();
}
