/*
 * Operations the solutions presenter calls on its screen: titles, the language list and toggle,
 * the question list and opening the report, on top of what QuestionMvpView declares.
 */
package com.dornerio.tbapp.android.dailyquiz.solution;

import com.dornerio.tbapp.base_question.QuestionMvpView;
import com.dornerio.tbapp.models.misc.Questions;

import java.util.ArrayList;

/**
 * The quiz solutions screen as its presenter sees it.
 */
public interface SolutionView extends QuestionMvpView<SolutionPresenter> {

    void showLanguages(ArrayList<String> langs);

    void setToolbarTitle(String title);

    void showNoQuestions();

    void setTestTitle(String testTitle);

    void setLanguageToggleVisible(boolean isVisible);

    /**
     * Both lists are parallel and of equal length, as the presenter builds them.
     */
    void showQuestions(ArrayList<String> ids, ArrayList<Questions.Question> questions);

    void openReport(String examId, String recentSubject);
}
