/*
 * Lists the operations the presenter calls on the course management screen: enabling controls,
 * showing loading, errors and messages, showing groups, refreshing items, opening course details
 * and closing.
 */
package com.dornerio.tbapp.android.managerCourses;

import com.dornerio.tbapp.base.Presenter;
import com.dornerio.tbapp.models.managerCourses.CourseDataItem;

import java.util.ArrayList;

interface ManageCoursesView extends Presenter<ManageCoursesPresenter> {
    void setControlsEnabled(boolean enabled);
    void showError(String text);
    void showCourseGroups(ArrayList<CourseGroup> courseGroups);
    void refreshList();
    void openCourseDetails(CourseDataItem course);
    void showMessage(int messageId);
    void setLoading(boolean isEnabled);
    void close();
    void notifyDataChanged();
}
