package com.dornerio.tbapp.models.selvoLia.subjectFilter;

/** A chip of the subject filter row; subjectId "-1" is the "all subjects" chip. */
public class SubjectFilterItemViewType {
    public String courseId;
    public String subjectId;
    public String subjectName;
    public boolean selected;
    public int count;

    public boolean isSelected() {
        return selected;
    }
}
