/*
 * Mutable holder of nine values about a study-tab submission, among them course and test ids,
 * subject, status, question count, target, source and platform. Every field is Object; each setter
 * keeps the exact reference it receives and each getter returns it, null until set.
 */
package attributes;

/**
 * Values an analytics event reports for study tab submit; the event reads them field by field.
 */
public class StudyTabSubmitAttributes {
    private Object courseId;
    private Object testName;
    private Object subjectName;
    private Object testId;
    /**
     * status is Object here, so it may hold text, a number or any other value the caller chose.
     */
    private Object status;
    /**
     * questionsCount is an Object rather than a number type, so a count may arrive as an Integer,
     * a String or anything else, and no range or non-negativity is checked.
     */
    private Object questionsCount;
    private Object targetTitle;
    private Object source;
    private Object platform;

    public Object getCourseId() {
        return courseId;
    }

    public void setCourseId(Object courseId) {
        this.courseId = courseId;
    }

    public Object getTestName() {
        return testName;
    }

    public void setTestName(Object testName) {
        this.testName = testName;
    }

    public Object getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(Object subjectName) {
        this.subjectName = subjectName;
    }

    public Object getTestId() {
        return testId;
    }

    public void setTestId(Object testId) {
        this.testId = testId;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public Object getQuestionsCount() {
        return questionsCount;
    }

    public void setQuestionsCount(Object questionsCount) {
        this.questionsCount = questionsCount;
    }

    public Object getTargetTitle() {
        return targetTitle;
    }

    public void setTargetTitle(Object targetTitle) {
        this.targetTitle = targetTitle;
    }

    public Object getSource() {
        return source;
    }

    public void setSource(Object source) {
        this.source = source;
    }

    public Object getPlatform() {
        return platform;
    }

    public void setPlatform(Object platform) {
        this.platform = platform;
    }
}
