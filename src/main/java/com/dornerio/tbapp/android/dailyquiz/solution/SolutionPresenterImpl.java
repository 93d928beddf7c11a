/*
 * Drives the quiz solutions screen. start() turns the presenter on and loads; each load sets the
 * loading state, calls fetchSolutions and passes the data to show(), which fills the view. A
 * language change reloads along the same path. The last title and language count are kept so the
 * options menu and the report can use them later.
 */
package com.dornerio.tbapp.android.dailyquiz.solution;

import com.dornerio.tbapp.models.events.EventGsonQuizSolutions;
import com.dornerio.tbapp.models.misc.Questions;

import java.util.ArrayList;

import app.network.ResultCallback;

/**
 * Fetches the quiz's solutions through the SolutionApi and shows them: the title, the languages
 * the quiz has, and the questions by id. Results that arrive after stop() are dropped.
 */
public class SolutionPresenterImpl implements SolutionPresenter {
    private final SolutionView view;
    private final SolutionApi api;
    private boolean active;
    private boolean hasMultipleLanguages;
    /**
     * Never null: it stays empty until a result arrives and gets an empty string when the result
     * has no title.
     */
    private String quizTitle = "";

    public SolutionPresenterImpl(SolutionView view, SolutionApi api) {
        this.view = view;
        this.api = api;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        start2();
    }

    @Override
    public void start2() {
        // This is set before load() so the callback of this same fetch is not dropped.
        active = true;
        load();
    }

    @Override
    public void stop() {
        active = false;
    }

    @Override
    public void changeLanguage(String language) {
        // The language is set before load(), so the fetch that load() makes goes out after the
        // change.
        api.setLanguage(language);
        load();
    }

    @Override
    public void onOptionsMenuCreated() {
        view.setLanguageToggleVisible(hasMultipleLanguages);
    }

    @Override
    public void onChangeLanguageClicked() {
        view.showNoQuestions();
    }

    @Override
    public void onAnalysisClicked() {
        view.openReport(api.getQuizId(), quizTitle);
    }

    private void load() {
        view.setLoading(true);
        api.fetchSolutions(new ResultCallback<EventGsonQuizSolutions>() {
            @Override
            public void onSuccess(EventGsonQuizSolutions result) {
                if (active) show(result.data);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (!active) return;
                view.showLoader();
                view.showError(errorMessage);
            }
        });
    }

    private void show(EventGsonQuizSolutions.Data data) {
        // Loading is turned off before the null check, so it ends even when the result carries no
        // data.
        view.setLoading(false);
        if (data == null) return;
        quizTitle = data.title == null ? "" : data.title;
        view.setTestTitle(quizTitle);
        view.setToolbarTitle(data.subject);
        // For example, two languages give true; one language, none, or a null list give false.
        hasMultipleLanguages = data.languages != null && data.languages.size() > 1;
        view.showLanguages(data.languages);
        view.setLanguageToggleVisible(hasMultipleLanguages);

        // A null list shows as no questions, and ids.get(i) is always the id of questions.get(i).
        ArrayList<Questions.Question> questions = data.questions == null ? new ArrayList<>() : data.questions;
        ArrayList<String> ids = new ArrayList<>();
        for (Questions.Question question : questions) {
            ids.add(question._id);
        }
        view.showQuestions(ids, questions);
    }
}
