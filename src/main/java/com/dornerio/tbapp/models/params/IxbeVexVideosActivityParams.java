/*
 * Holds the course, module and section a video lessons screen opens with, plus class type and
 * several entry flags; with no methods, all access is by field.
 */
package com.dornerio.tbapp.models.params;

/** What the video lessons screen of a course module opens with. */
public class IxbeVexVideosActivityParams {
    public String courseId;
    public String courseName;
    public String moduleId;
    public String moduleName;
    public String moduleType;
    public String sectionId;
    public String sectionName;
    public String classType;
    public boolean isPaidCourse;
    public boolean isEnrolledCourse;
    public boolean isDemo;
    public boolean isDeepLink;
    public boolean isSkillCourse;
    public Object classProgress;

    public boolean isDalteVia;
}
