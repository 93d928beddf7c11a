package com.dornerio.tbapp.models.selvoLia.subjectFilter;

import androidx.annotation.Keep;

import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.Count;

/**
 * A subject of a course's subject filter, with how many items it holds. selected is set on the
 * device for the subject the student picked.
 */
@Keep
public class SubjectFilter {
    /** The subject label of a doubt that names no subject: none. */
    public static final String DEFAULT_NAME = "";

    public String id;
    public String courseId;
    public String name;
    public boolean selected;
    public String icon;
    /** How many modules of each kind the subject holds; null when not known. */
    public Count count;
    /** Set on the device: the row's top margin in pixels and its place in the course page list. */
    public int marginTop;
    public int position;

    /** A subject known only by a total count, such as the "All Subjects" chip: no count per kind. */
    public SubjectFilter(String id, String courseId, String name, boolean selected, String icon, int count) {
        this(id, courseId, name, selected, icon, (Count) null);
    }

    public SubjectFilter(String id, String courseId, String name, boolean selected, String icon, Count count) {
        this.id = id;
        this.courseId = courseId;
        this.name = name;
        this.selected = selected;
        this.icon = icon;
        this.count = count;
    }

    public boolean isSelected() {
        return selected;
    }
}
