/*
 * Holds the editing state for the course management screen and turns it into enroll and deactivate
 * requests. It keeps the ids enrolled at construction, plus two sets, addedIds and removedIds,
 * that selection changes move ids in and out of. Saving sends one request per non-empty set and
 * counts them in pendingRequests. When the count reaches zero it reloads the profile, may set a
 * default course and closes the view; a failure resets the count and re-enables the controls.
 * start2 and stop toggle the attached flag, which every async callback checks before touching the
 * view.
 */
package com.dornerio.tbapp.android.managerCourses;

import android.content.Context;
import android.content.SharedPreferences;

import app.course.CourseCatalog;
import app.goalstate.AppPreferences;
import app.valtara.AppContextProvider;
import app.network.ResultCallback;

import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;
import com.dornerio.tbapp.models.managerCourses.CourseDataItem;
import com.dornerio.tbapp.resource_module.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

class ManageCoursesPresenterImpl implements ManageCoursesPresenter {

    /**
     * Number of save requests still waiting for success; 0, 1 or 2 during a save.
     */
    private int pendingRequests = 0;
    /**
     * Id of the first course selected while this presenter lives; it is never cleared, even if
     * that course is later deselected or un-added.
     */
    private String firstSelectedId;
    private CourseRepository repository;
    private ManageCoursesView view;
    /**
     * enrolledIds never changes after construction, so additions and removals are always measured
     * against the registrations seen when the screen opened.
     */
    private HashSet<String> enrolledIds, addedIds, removedIds;
    private CourseAnalytics analytics;
    private boolean openedFromSettings = false;
    /**
     * Callbacks that arrive after stop see false and return without touching the view.
     */
    private boolean attached = false;

    public ManageCoursesPresenterImpl(ManageCoursesView view, CourseRepository repository, CourseAnalytics analytics) {

        this.view = view;
        this.repository = repository;
        this.analytics = analytics;

        view.attachView(this);

        enrolledIds = new HashSet<>(repository.getEnrolledCourseIds());
        addedIds = new HashSet<>();
        removedIds = new HashSet<>();

    }

    private void handleSaveError(String message) {
        // Zeroing the count makes onRequestFinished ignore the other request's later success, so a
        // single failure never leads to a profile reload or a close.
        pendingRequests = 0;
        view.setLoading(false);
        view.showError(message);
        view.setControlsEnabled(true);
    }

    private void onRequestFinished() {

        // Returns early when a success arrives after handleSaveError has already cleared the
        // count.
        if (pendingRequests == 0) {
            return;
        }

        // With both additions and removals the count starts at 2; the first success leaves 1, and
        // the second reaches 0 and starts the reload below.
        --pendingRequests;

        // all the api calls executed sucessfully
        if (pendingRequests == 0) {

            // reload the user details
            repository.fetchProfile(new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void response) {

                    if (!attached) {
                        return;
                    }

                    // set the first selected course as current if it was newly added
                    if (addedIds.contains(firstSelectedId)) {
                        repository.setDefaultCourse(firstSelectedId);
                    }

                    // Reached only after every request and the profile reload have succeeded.
                    analytics.trackCoursesManaged(openedFromSettings);

                    view.close();
                }

                @Override
                public void onFailure(int statusCode, String message) {

                    if (!attached) {
                        return;
                    }

                    handleSaveError(message);
                }
            });
        }
    }

    @Override
    public void selectCourse(CourseDataItem course) {
        course.selected = true;

        if (firstSelectedId == null) {
            firstSelectedId = course.id;
        }

        // Selecting an enrolled course only undoes an earlier deselect. For example, enrolled A
        // deselected and then selected again leaves removedIds empty, so a save sends nothing for
        // A.
        if (!enrolledIds.contains(course.id)) {
            addedIds.add(course.id);
        } else {
            removedIds.remove(course.id);
        }

        view.notifyDataChanged();
        view.setControlsEnabled(true);
    }

    @Override
    public void start2() {
        // Marks the presenter live for async callbacks; stop clears it again.
        attached = true;
        ArrayList<CourseGroup> courseGroups = new ArrayList<>();

        //iterate through groups
        HashMap<String, List<String>> free = repository.getCourseGroups();
        // HashMap iteration order is unspecified, so groups reach the view in no fixed order. Each
        // group carries a sortOrder from examOrder, which is null for a key that examOrder lacks.
        for (Map.Entry<String, List<String>> entry : free.entrySet()) {
            courseGroups.add(new CourseGroup(entry.getKey(), entry.getValue(), enrolledIds, CourseCatalog.ExamData2.examOrder.get(entry.getKey())));
        }

        view.showCourseGroups(courseGroups);

        SharedPreferences localPreferences = AppContextProvider.getContext().getApplicationContext()
                .getSharedPreferences("local_shared_preference", Context.MODE_PRIVATE);

        // stop resets this flag to false, so it affects only the current visit.
        openedFromSettings = localPreferences.getBoolean("course_opened_from_setting", false);

        analytics.trackManageCoursesOpened(openedFromSettings);
    }

    @Override
    public void onCoursesUpdated(){
        view.refreshList();
    }

    @Override
    public void deselectCourse(CourseDataItem course) {
        view.refreshList();
        course.selected = false;
        course.loading = false;

        // Deselecting an enrolled course queues it for deactivation; deselecting one that was only
        // added drops the pending add; any other id changes neither set.
        if (enrolledIds.contains(course.id)) {
            removedIds.add(course.id);
        } else if (addedIds.contains(course.id)) {
            addedIds.remove(course.id);
        }

        view.notifyDataChanged();
        view.setControlsEnabled(true);
    }

    @Override
    public void stop() {
        attached = false;
        SharedPreferences localPreferences = AppContextProvider.getContext().getApplicationContext()
                .getSharedPreferences("local_shared_preference", Context.MODE_PRIVATE);

        SharedPreferences.Editor localEditor = localPreferences.edit();
        localEditor.putBoolean("course_opened_from_setting", false);
        // commit writes synchronously, so the flag is cleared before stop returns.
        localEditor.commit();

        // Reports whatever the sets hold now, whether or not they were saved.
        analytics.trackCourseChanges(addedIds, removedIds);
    }

    @Override
    public void onCourseClicked(CourseDataItem course) {

        // if the subject is not enrolled, deselect it
        if (!enrolledIds.contains(course.id)) {
            // firstSelectedId is not reset here; since the id leaves addedIds, a later save will
            // not make this course the default.
            course.selected = false;
            addedIds.remove(course.id);
            view.notifyDataChanged();
            view.setControlsEnabled(true);
        }
        else
            view.openCourseDetails(course);
    }

    @Override
    public void onSaveCourses(ArrayList<String> purachasedExams){
        // No item selected
        if (purachasedExams == null || purachasedExams.size() == 0) {
            view.showMessage(R.string.no_course_selected_promt);
            return;
        }

        // Controls stay disabled until a selection change or a save error re-enables them, or the
        // view closes.
        view.setControlsEnabled(false);

        pendingRequests = 0;

        // No subjects added or removed
        if (addedIds.size() == 0 && removedIds.size() == 0) {
            // A save with no changes closes without the profile reload or the managed-courses
            // analytics event.
            view.close();
            return;
        }

        if (addedIds.size() > 0) {

            ++pendingRequests;

            view.setLoading(true);

            // enroll newly selected subjects
            repository.addCourses(addedIds, new ResultCallback<EventSuccessSimpleGson>() {
                @Override
                public void onSuccess(EventSuccessSimpleGson response) {

                    if (!attached) {
                        return;
                    }

                    // onRequestFinished runs before the tracking call, so on the last success the
                    // profile reload has already started when the registered list is read.
                    onRequestFinished();

                    // to track api success event
                    analytics.trackRegisteredCourses(AppPreferences.getRegisteredExams());
                }

                @Override
                public void onFailure(int statusCode, String message) {

                    if (!attached) {
                        return;
                    }

                    handleSaveError(message);
                }
            });
        }

        if (removedIds.size() > 0) {

            ++pendingRequests;

            view.setLoading(true);

            // remove inactive subjects
            repository.removeCourses(removedIds, new ResultCallback<EventSuccessSimpleGson>() {
                @Override
                public void onSuccess(EventSuccessSimpleGson response) {

                    // Like the add callback, this one checks whether the view is still
                    // attached.
                    if (!attached) {
                        return;
                    }

                    onRequestFinished();

                    //track unregistered events
                    analytics.trackInactiveCourses(AppPreferences.getUnregisteredExams());
                }

                @Override
                public void onFailure(int statusCode, String message) {

                    if (!attached) {
                        return;
                    }

                    handleSaveError(message);
                }
            });
        }
    }
}
