/*
 * Mutable holder of fifteen values describing a started course test for an analytics event.
 * Setters store and getters return values unchanged, with no validation or cross-field updates, so
 * every field is null until set.
 */
package attributes;

/**
 * Values an analytics event reports for course test started; the event reads them field by field.
 */
public class CourseTestStartedAttributes {
    /**
     * entityID and productID keep their upper-case ID spelling in the accessor names, getEntityID
     * and getProductID, unlike testId and courseId below.
     */
    private String entityID;
    private String productID;
    private String type;
    private String screen;
    private String clickText;
    private String productName;
    private String target;
    private String entityName;
    /**
     * testName and entityName are separate Strings; setting one leaves the other untouched.
     */
    private String testName;
    /**
     * courseName, testId and courseId are typed Object, so numeric ids such as 42 stay boxed as
     * passed rather than converted to text.
     */
    private Object courseName;
    /**
     * testType and type are distinct fields with no link between them.
     */
    private String testType;
    private String targetTitle;
    private Object testId;
    private Object courseId;
    /**
     * action is a free String; no set of allowed values is enforced.
     */
    private String action;

    public String getEntityID() {
        return entityID;
    }

    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getClickText() {
        return clickText;
    }

    public void setClickText(String clickText) {
        this.clickText = clickText;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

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

    public String getTargetTitle() {
        return targetTitle;
    }

    public void setTargetTitle(String targetTitle) {
        this.targetTitle = targetTitle;
    }

    /**
     * Returns the boxed id or null; callers must cast to the type they stored.
     */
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

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
