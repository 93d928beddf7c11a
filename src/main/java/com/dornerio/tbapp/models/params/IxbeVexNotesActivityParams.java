/*
 * Holds the course, module, section, parent and goal a notes screen opens with, plus paid,
 * enrolled, demo and super flags; only moduleAvailable also has an accessor pair.
 */
package com.dornerio.tbapp.models.params;

/** What the notes screen of a course module opens with. */
public class IxbeVexNotesActivityParams {
    public String courseId;
    public String courseName;
    public String moduleId;
    public String moduleName;
    public String sectionId;
    public String sectionName;
    public String parentId;
    public String parentType;
    public String goalId;
    public String goalTitle;
    public String screen;
    public boolean isPaidCourse;
    public boolean isEnrolledCourse;
    public boolean isDemo;
    public boolean fromLesson;
    public boolean isSuper;
    public boolean moduleAvailable;
    /**
     * Typed as Object, so a reader must cast it to whatever type the caller stored.
     */
    public Object classProgress;

    public boolean isModuleAvailable() {
        return moduleAvailable;
    }

    public void setModuleAvailable(boolean moduleAvailable) {
        this.moduleAvailable = moduleAvailable;
    }
}
