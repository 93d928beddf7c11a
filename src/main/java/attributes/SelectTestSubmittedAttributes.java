/*
 * Mutable holder for eight values about a submitted test and its course, target, entity and
 * action; each setter stores the reference it is passed and each getter hands back that same
 * reference, null until set. No field depends on another.
 */
package attributes;

/**
 * Values an analytics event reports for select test submitted; the event reads them field by field.
 */
public class SelectTestSubmittedAttributes {
    /**
     * The String fields (testName, testType, entityName, action) accept only text, while course
     * name, test id, course id and target title are Object and keep whatever the caller supplies,
     * such as a number or a list.
     */
    private String testName;
    private Object courseName;
    private String testType;
    private Object testId;
    private Object courseId;
    private Object targetTitle;
    private String entityName;
    private String action;

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public Object getCourseName() {
        return courseName;
    }

    public void setCourseName(Object courseName) {
        this.courseName = courseName;
    }

    public String getTestType() {
        return testType;
    }

    public void setTestType(String testType) {
        this.testType = testType;
    }

    public Object getTestId() {
        return testId;
    }

    public void setTestId(Object testId) {
        this.testId = testId;
    }

    public Object getCourseId() {
        return courseId;
    }

    public void setCourseId(Object courseId) {
        this.courseId = courseId;
    }

    public Object getTargetTitle() {
        return targetTitle;
    }

    public void setTargetTitle(Object targetTitle) {
        this.targetTitle = targetTitle;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
