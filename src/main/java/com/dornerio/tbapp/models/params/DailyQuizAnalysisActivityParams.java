/*
 * Carries the course, module and section a quiz analysis screen needs, with demo and premium
 * flags; the two accessor pairs read and write the same public fields a caller may set directly.
 */
package com.dornerio.tbapp.models.params;

/** What a course quiz analysis opens with. */
public class DailyQuizAnalysisActivityParams {
    public String courseId;
    public String secondCourseId;
    public String moduleId;
    public String moduleName;
    public String sectionId;
    public String sectionName;
    public String screenName;
    public String instanceFrom;
    public boolean isDemo;
    public boolean moduleAvailable;
    public boolean fromPremiumCourse;

    public boolean isModuleAvailable() {
        return moduleAvailable;
    }

    public void setModuleAvailable(boolean moduleAvailable) {
        this.moduleAvailable = moduleAvailable;
    }

    public boolean isFromPremiumCourse() {
        return fromPremiumCourse;
    }

    public void setFromPremiumCourse(boolean fromPremiumCourse) {
        this.fromPremiumCourse = fromPremiumCourse;
    }

    /**
     * Declared after the methods but still an ordinary public field, null until a caller sets it.
     */
    public String courseName;
}
