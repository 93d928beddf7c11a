/*
 * Mutable holder for eleven values about a scholarship test and the course, screen and target it
 * belongs to; a caller fills it through the setters and reads each value back through the matching
 * getter. Each setter stores exactly the reference it is given and each getter returns that same
 * reference, with no conversion, validation or copying. Fields start out null, so a value never
 * set reads back as null.
 */
package attributes;

/**
 * Values an analytics event reports for scholarship test; the event reads them field by field.
 */
public class ScholarshipTestAttributes {
    /**
     * Typed as Object, so an id may be a number or a string; whatever type the caller stores is
     * what getCourseId returns.
     */
    private Object courseId;
    private Object courseName;
    private Object screenName;
    private Object targetName;
    private Object targetGroupName;
    private Object targetSuperGroupName;
    /**
     * Start and end times carry no unit or format here, and nothing checks that the end comes
     * after the start.
     */
    private Object startTime;
    private Object endTime;
    private Object language;
    private Object testName;
    /**
     * testId is held apart from courseId; setting one never fills or checks the other.
     */
    private Object testId;

    public Object getCourseId() {
        return courseId;
    }

    public void setCourseId(Object courseId) {
        this.courseId = courseId;
    }

    public Object getCourseName() {
        return courseName;
    }

    public void setCourseName(Object courseName) {
        this.courseName = courseName;
    }

    public Object getScreenName() {
        return screenName;
    }

    public void setScreenName(Object screenName) {
        this.screenName = screenName;
    }

    public Object getTargetName() {
        return targetName;
    }

    public void setTargetName(Object targetName) {
        this.targetName = targetName;
    }

    public Object getTargetGroupName() {
        return targetGroupName;
    }

    public void setTargetGroupName(Object targetGroupName) {
        this.targetGroupName = targetGroupName;
    }

    public Object getTargetSuperGroupName() {
        return targetSuperGroupName;
    }

    public void setTargetSuperGroupName(Object targetSuperGroupName) {
        this.targetSuperGroupName = targetSuperGroupName;
    }

    public Object getStartTime() {
        return startTime;
    }

    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }

    public Object getEndTime() {
        return endTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public Object getLanguage() {
        return language;
    }

    public void setLanguage(Object language) {
        this.language = language;
    }

    public Object getTestName() {
        return testName;
    }

    public void setTestName(Object testName) {
        this.testName = testName;
    }

    public Object getTestId() {
        return testId;
    }

    public void setTestId(Object testId) {
        this.testId = testId;
    }
}
