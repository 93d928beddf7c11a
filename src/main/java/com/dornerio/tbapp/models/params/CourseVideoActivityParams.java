/*
 * A plain holder of the values a course video screen opens with; its fields are public, so the
 * accessors below are just a second path to the same storage.
 */
package com.dornerio.tbapp.models.params;

/** What a course video opens with. */
public class CourseVideoActivityParams {
    public String courseId;
    public String moduleId;
    public String sectionId;
    public String parentType;
    public String lessonId;
    /**
     * Unset flags stay false and unset ids stay null.
     */
    public boolean isSkillCourse;
    public boolean isDalteVia;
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

    public boolean getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(boolean deeplink) {
        this.deeplink = deeplink;
    }
}
