/*
 * Supplies course data to the quiz list by holding a course id and passing requests for the
 * course's categories and the student's products to CourseProductsApi. courseId is public and the
 * list screen reassigns it when the course changes, so later loads use the new course.
 */
package com.dornerio.tbapp.android.dailyquiz.list;

import android.content.Context;
import android.text.TextUtils;

import app.goalstate.AppPreferences;
import app.network.ResultCallback;
import com.dornerio.tbapp.models.misc.MyTests;
import com.dornerio.tbapp.models.misc.Tests;
import com.dornerio.tbapp.volley.CourseProductsApi;

import java.lang.ref.WeakReference;

class DailyQuizListDataSource {

    public String courseId;
    private CourseProductsApi api = new CourseProductsApi();
    /**
     * Held weakly so this object does not keep the screen alive; once the context is collected,
     * get() returns null and that null is passed to the API unchanged.
     */
    private WeakReference<Context> contextRef;

    DailyQuizListDataSource(Context context, String courseId) {
        contextRef = new WeakReference<>(context);
        // An empty or null id falls back to the exam selected in preferences.
        this.courseId = TextUtils.isEmpty(courseId) ? AppPreferences.getSelectedExam() : courseId;
    }

    public String getCourseId() {
        return this.courseId;
    }

    void loadTests(ResultCallback<Tests> callback) {
        api.fetchCourseCategories(
                contextRef.get(),
                courseId,
                callback
        );
    }

    void loadMyTests(ResultCallback<MyTests> callback) {
        api.fetchStudentProducts(contextRef.get(), courseId, AppPreferences.getUserId(), callback);
    }
}
