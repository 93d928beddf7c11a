package com.dornerio.tbapp.models.managerCourses;

/**
 * An exam (course) row of the manage courses screen: its id, title, icon and order, and whether the
 * student is registered for it. loading is set while a change is being saved.
 */
public class CourseDataItem {
    public String id;
    public String title;
    public String icon;
    public int order;
    public boolean selected;
    public boolean loading;

    public CourseDataItem(String id, String title, String icon, int order, boolean selected) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.order = order;
        this.selected = selected;
    }
}
