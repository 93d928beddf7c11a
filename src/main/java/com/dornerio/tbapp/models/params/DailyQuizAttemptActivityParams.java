/*
 * Carries what a quiz attempt screen needs: two course ids plus a temporary one, course and
 * section names, the screen and instance it came from, and demo and premium flags.
 */
package com.dornerio.tbapp.models.params;

/** What a course quiz attempt opens with. */
public class DailyQuizAttemptActivityParams {
    public String courseId;
    public String secondCourseId;
    public String tempCourseId;
    public String courseName;
    public String moduleId;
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
     * The only setter for a string field; every other string is set by direct assignment, and
     * instanceFrom stays null if neither path runs.
     */
    public void setInstanceFrom(String instanceFrom) {
        this.instanceFrom = instanceFrom;
    }
}
