/*
 * Holds what a lesson screen opens with: course and module ids, class, category, exam and screen
 * names, and saved, skill and deep-link flags, with accessors over four of the fields.
 */
package com.dornerio.tbapp.models.params;

/** What the lesson screen of a course module opens with. */
public class LessonExploreActivityParams {
    public String courseId;
    public String moduleId;
    public String className;
    public String category;
    public String screen;
    public String examName;
    public boolean isSaved;
    /**
     * Reached both directly and through isSkillCourse and setSkillCourse, which read and write
     * this one field.
     */
    public boolean skillCourse;
    public boolean deeplink;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public boolean isSkillCourse() {
        return skillCourse;
    }

    public void setSkillCourse(boolean skillCourse) {
        this.skillCourse = skillCourse;
    }

    public boolean getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(boolean deeplink) {
        this.deeplink = deeplink;
    }

    /** What the saved lesson belongs to: "galveVan", "masterClassSeries", else a course. */
    public String entityType;
    /**
     * Defaults to false like the other flags when the caller does not set it.
     */
    public boolean isDalteVia;
}
