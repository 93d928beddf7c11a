/*
 * Holds the identifiers and settings of one daily quiz attempt and passes the work to a TestApi
 * built from the test, course and batch ids. Every repository call gets its context from a weak
 * reference, so it may receive null once the context has been collected. loadTest either returns
 * the test it was given or fetches the quiz products and picks out the matching quiz. Answers and
 * responses are sent through the repository together with the session id.
 */
package com.dornerio.tbapp.android.dailyquiz.attempt;

import android.content.Context;
import android.text.TextUtils;

import app.goalstate.AppPreferences;
import app.network.ResultCallback;
import app.network.TestApi;

import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.misc.TestResponse;
import com.dornerio.tbapp.models.misc.TestState;
import com.dornerio.tbapp.models.misc.TestToTake;
import com.dornerio.tbapp.models.misc.Tests;
import com.dornerio.tbapp.volley.CourseProductsApi;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;

class DailyQuizAttemptData {

    private final TestApi repository;

    private final String testId;

    private String userId, sessionId, courseId, batchId, language, title;
    private String sectionName;

    private Date startDate;
    private Test test;

    private String attemptId;
    private boolean isEnglish, isReattempt;


    public DailyQuizAttemptData(Context context, String testId, String language, Test test, boolean isReattempt, Date startDate, String title, String attemptId, String userId, String sessionId, String courseId, String batchId) {
        this.userId = "";
        this.contextRef = new WeakReference<>(context);
        this.repository = new TestApi(testId, courseId, batchId);
        this.testId = testId;
        // A null or empty language falls back to the selected exam preference.
        this.language = TextUtils.isEmpty(language) ? AppPreferences.getSelectedExam() : language;
        this.test = test;
        // Read once at construction, so a later change to the language preference does not affect
        // this object.
        this.isEnglish = AppPreferences.getPrefLanguage().equals("English");
        this.isReattempt = isReattempt;
        this.startDate = startDate;
        this.title = title;
        this.attemptId = attemptId;
        this.userId = userId;
        this.sessionId = sessionId;
        this.courseId = courseId;
        this.batchId = batchId;
        // The section name starts as the attempt id until setSectionName is called again.
        setSectionName(attemptId);
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getLanguage() {
        return language;
    }

    public Date getStartDate() {
        // Prefers the test's end date, then the given start date, then the current time. For
        // example, with test null and startDate null, this returns a new Date each call.
        return test != null ? test.getEndDate() : startDate != null ? startDate : new Date();
    }

    public boolean isEnglish() {
        return isEnglish;
    }

    /**
     * A weak reference, so holding this object does not keep the context alive. get() may return
     * null, and that value is passed on as it is.
     */
    private WeakReference<Context> contextRef;

    public void fetchAttemptDetails(ResultCallback<TestToTake> callback) {
        this.repository.fetchTestToTake(contextRef.get(), attemptId, sessionId, callback);
    }

    /**
     * Answers synchronously only when the test already has its category attached; otherwise it
     * fetches the quiz list. A list with no matching quiz calls onFailure, and only the first
     * quiz whose id matches triggers onSuccess.
     */
    public void loadTest(ResultCallback<Test> callback) {
        if (test != null && test.categoryObject != null) {
            callback.onSuccess(test);
        }
        else {
            new CourseProductsApi().fetchSpecificQuizProducts(contextRef.get(), testId, language, new ResultCallback<Tests>() {
                @Override
                public void onSuccess(Tests tests) {
                    // A null quiz list is reported as failure code -1, as is a list where no quiz
                    // matches.
                    if (tests.quizzes == null) {
                        callback.onFailure(-1, "Quiz not found");
                        return;
                    }
                    for (Test quiz : tests.quizzes) {
                        if (quiz.id.equals(testId)) {
                            // The matched quiz gets its category attached but is not stored in
                            // test, so each later call fetches the list again.
                            quiz.categoryObject = tests.getCategory(quiz.category);
                            callback.onSuccess(quiz);
                            return;
                        }
                    }
                    callback.onFailure(-1, "Quiz not found");
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    callback.onFailure(errorCode, errorMessage);
                }
            });
        }
    }

    public String getTestId() {
        return testId;
    }

    public String getTitle() {
        // Falls back from the test's title to the given title, and then to an empty string.
        return test != null ? test.title : title != null ? title : "";
    }

    public void fetchResponses(ResultCallback<HashMap<String, TestResponse>> callback) {
        repository.fetchTestResponses(contextRef.get(), sessionId, callback);
    }

    public void fetchState(ResultCallback<TestState> callback) {
        repository.fetchTestState(contextRef.get(), attemptId, sessionId, callback);
    }

    public boolean isReattempt() {
        return isReattempt;
    }

    public void submitResponse(int sectionIndex, String attemptId, TestResponse response, int duration) {
        // Uses the attemptId argument, which hides the field of the same name, and passes a dummy
        // loading interface, so no progress is shown.
        this.repository.pauseTest(contextRef.get(), 0, sectionIndex, attemptId, response, LoadingInterface.DUMMY, duration, sessionId);
    }

    /**
     * Sends nothing if the language, test id or user id is null or empty.
     */
    public void saveUserId() {
        if (getLanguage() == null || getLanguage().isEmpty()) return;
        if (testId == null || testId.isEmpty()) return;
        if (userId == null || userId.isEmpty()) return;
        repository.fetchIncompleteModule(contextRef.get(), testId, userId);
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void submitAnswer(String questionId, TestResponse response, int duration) {
        // Unlike submitResponse, this call uses the attemptId field together with the batch,
        // course and session ids.
        repository.submitTest(contextRef.get(), LoadingInterface.DUMMY, questionId, response, duration, "",
                              0, 0, true, attemptId, batchId, courseId, sessionId);
    }

    public void updateResponse(int sectionIndex, String questionId, TestResponse response, int submitInterval) {
        repository.addResponseToSyncList(contextRef.get(), 0, sectionIndex, questionId, response, submitInterval, sessionId);
    }
}
