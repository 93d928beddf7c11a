/*
 * Gives the presenter one place to read course data and call the profile API. Catalog groups and
 * stored registrations are read synchronously. Enroll, deactivate and profile reload run through
 * ProfileApi and report back through a result callback. The context is held weakly and resolved
 * again on each call.
 */
package com.dornerio.tbapp.android.managerCourses;

import android.content.Context;

import app.course.CourseCatalog;
import app.goalstate.AppPreferences;
import app.network.ResultCallback;

import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;
import com.dornerio.tbapp.models.misc.Student;
import com.dornerio.tbapp.volley.ProfileApi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

class CourseRepository {

    private ProfileApi profileApi;
    /**
     * Held weakly so the repository does not keep the screen's context alive; each call passes
     * whatever get() returns at that moment.
     */
    private WeakReference<Context> contextRef;

    CourseRepository(Context context) {
        contextRef= new WeakReference<>(context);
        profileApi = new ProfileApi();
    }

    public HashMap<String, List<String>> getCourseGroups() {
        return CourseCatalog.ExamData2.groupedCategories;
    }

    /**
     * The presenter constructor reads this once to seed its enrolled set.
     */
    ArrayList<String> getEnrolledCourseIds() {
        return AppPreferences.getRegisteredExams();
    }

    void addCourses(Collection<String> ids, ResultCallback<EventSuccessSimpleGson> callback) {
        profileApi.enrollCourses(contextRef.get(), ids, callback);
    }

    void removeCourses(Collection<String> ids, ResultCallback<EventSuccessSimpleGson> callback) {
        profileApi.deactivateCourses(contextRef.get(), ids, callback);
    }

    /**
     * Takes no callback, so the caller cannot learn whether the update succeeded.
     */
    public void setDefaultCourse(String id) {
        profileApi.updateCurrentCourse(contextRef.get(), id);
    }

    /**
     * Reloads the student profile and reports only success or failure; the Student object is
     * dropped and null is passed to the caller.
     */
    void fetchProfile(ResultCallback<Void> callback) {
        profileApi.fetchStudent("", contextRef.get(), new ResultCallback<Student>() {
            @Override
            public void onSuccess(Student response) {
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                callback.onFailure(statusCode, message);
            }
        }, AppPreferences.getTokenExpiryRemaining(), null);
    }
}
