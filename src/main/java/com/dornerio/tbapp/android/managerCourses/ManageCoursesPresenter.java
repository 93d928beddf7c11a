/*
 * Lists the actions the course management view forwards to its presenter: selecting, deselecting
 * or clicking a course, list updates, and saving with the chosen exams.
 */
package com.dornerio.tbapp.android.managerCourses;

import com.dornerio.tbapp.base.Controllable;
import com.dornerio.tbapp.models.managerCourses.CourseDataItem;

import java.util.ArrayList;

interface ManageCoursesPresenter extends Controllable {
    void selectCourse(CourseDataItem course);
    void onCoursesUpdated();
    void deselectCourse(CourseDataItem course);
    void onCourseClicked(CourseDataItem course);
    void onSaveCourses(ArrayList<String> purchasedExams);
}
