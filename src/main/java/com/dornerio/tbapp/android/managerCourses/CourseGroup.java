/*
 * Builds one named group of course items for the list, and orders the items by title. An item is
 * marked selected when its id is in the registered set. Titles come from the catalog's subject
 * name map.
 */
package com.dornerio.tbapp.android.managerCourses;

import app.course.CourseCatalog;

import com.dornerio.tbapp.models.managerCourses.CourseDataItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

//Group of courses
class CourseGroup {
    public String groupName;
    public Integer sortOrder;
    public ArrayList<CourseDataItem> courses;

    public CourseGroup(String groupName, List<String> ids, HashSet<String> registeredIds, Integer sortOrder) {
        this.groupName = groupName;
        this.sortOrder = sortOrder;
        this.courses = new ArrayList<>();
        // registeredIds is only read here, so the selection state is fixed when the group is
        // built; later changes go through the presenter.
        for (String id : ids) {
            this.courses.add(new CourseDataItem(id, CourseCatalog.ExamData2.subjectNames.get(id), "",
                    0, registeredIds.contains(id)));
        }
        //sort courses alphabetically
        Collections.sort(this.courses, new Comparator<CourseDataItem>() {
            @Override
            public int compare(CourseDataItem o1, CourseDataItem o2) {
                // Throws if a title is null, which happens when an id has no entry in
                // CourseCatalog.ExamData2.subjectNames.
                return o1.title.compareTo(o2.title);
            }
        });
    }
}
