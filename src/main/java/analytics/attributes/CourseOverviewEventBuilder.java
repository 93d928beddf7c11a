/*
 * Holds values for a course overview analytics event (the course, the screen, the product type,
 * the target and a customer name) as a mutable bean. Setters store their arguments unchanged and
 * getters return them, with no validation or derived values. Every field stays null until its
 * setter runs.
 */
package analytics.attributes;

/**
 * Values an analytics event reports for course overview; the event reads them field by field.
 */
public class CourseOverviewEventBuilder {
    /**
     * courseName, courseId, target and targetId are typed Object and stored as passed, so the
     * reader gets back the same instance, whether it is a number or text.
     */
    private Object courseName;
    private Object courseId;
    private String screen;
    private String productType;
    private Object target;
    private Object targetId;
    private String customerName;

    public Object getCourseName() {
        return courseName;
    }

    public void setCourseName(Object courseName) {
        this.courseName = courseName;
    }

    public Object getCourseId() {
        return courseId;
    }

    public void setCourseId(Object courseId) {
        this.courseId = courseId;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public Object getTarget() {
        return target;
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    public Object getTargetId() {
        return targetId;
    }

    public void setTargetId(Object targetId) {
        this.targetId = targetId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}
