package com.dornerio.tbapp.android.dailyquiz.list.subjectwise;

import android.content.Context;

import app.goalstate.AppPreferences;
import app.network.ResultCallback;

import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizQuizItem;
import com.dornerio.tbapp.models.misc.MyTests;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.volley.CourseProductsApi;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * One subject's quizzes, as the daily quiz list handed them over, and the student's attempts of
 * them: refresh loads the attempts and splits the quizzes into those served today (by the
 * server time the list was loaded with) and the others.
 */
class DailyQuizSubjectModel {

    private final String courseId;
    private final String categoryName;
    private final ArrayList<Test> tests;
    /** Server time of the list the quizzes came from, in seconds. */
    private final long currentTime;
    private final CourseProductsApi api = new CourseProductsApi();
    /** Held weakly so the screen can be collected; after that the API receives a null context. */
    private final WeakReference<Context> contextRef;

    private QuizLoadCallback listener;
    private MyTests myTests;

    DailyQuizSubjectModel(Context context, String courseId, String categoryName, ArrayList<Test> tests, long currentTime) {
        this.contextRef = new WeakReference<>(context);
        this.courseId = courseId;
        this.categoryName = categoryName;
        this.tests = tests;
        this.currentTime = currentTime;
    }

    void setListener(QuizLoadCallback listener) {
        this.listener = listener;
    }

    ArrayList<Test> getTests() {
        return tests;
    }

    String getCategoryName() {
        return categoryName;
    }

    String getCourseId() {
        return courseId;
    }

    /** The quiz with that id, or null. */
    Test findTest(String testId) {
        if (tests == null || testId == null) {
            return null;
        }
        for (Test test : tests) {
            if (testId.equals(test.id)) {
                return test;
            }
        }
        return null;
    }

    /**
     * Drops the loaded attempts, so the lists are built again only from fresh attempt data (after
     * a quiz was opened, its state may have changed).
     */
    void clear() {
        myTests = null;
    }

    /** Loads the student's attempts of this course, then reports the two lists to the listener. */
    void refresh() {
        api.fetchStudentProducts(contextRef.get(), courseId, AppPreferences.getUserId(), new ResultCallback<MyTests>() {
            @Override
            public void onSuccess(MyTests data) {
                myTests = data;
                deliver();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                myTests = null;
                if (listener != null) {
                    listener.onLoadFailed(errorCode, errorMessage);
                }
            }
        });
    }

    private void deliver() {
        ArrayList<DailyQuizQuizItem> today = new ArrayList<>();
        ArrayList<DailyQuizQuizItem> other = new ArrayList<>();
        if (tests != null && myTests != null) {
            SimpleDateFormat dayFormat = new SimpleDateFormat("yy-MM-dd", Locale.US);
            String todayKey = dayFormat.format(new Date(currentTime * 1000));
            int day = 1;
            for (Test test : tests) {
                // Attempted takes precedence over resumable, as in the daily quiz list.
                if (myTests.isAttempted(test.id)) {
                    test.setAttemptedTestDetails(myTests.getDetailsForTest(test.id));
                } else if (myTests.isResumable(test.id)) {
                    test.resumable = true;
                }
                DailyQuizQuizItem item = new DailyQuizQuizItem(day++, test, categoryName);
                Date servesOn = Common.parseDate(test.servesOn);
                if (servesOn != null && dayFormat.format(servesOn).equals(todayKey)) {
                    today.add(item);
                } else {
                    other.add(item);
                }
            }
        }
        if (listener != null) {
            listener.onQuizzesLoaded(today, other);
        }
    }
}
