/*
 * Mutable holder of ten values for a quiz submit analytics event; setters store and getters return
 * each value unchanged, so a field reads null until set.
 */
package attributes;

/**
 * Values an analytics event reports for quiz submit; the event reads them field by field.
 */
public class QuizSubmitAttributes {
    private Object category;
    /**
     * status carries whatever object the caller sets; no set of allowed values is enforced.
     */
    private Object status;
    private Object source;
    private Object testId;
    private Object courseId;
    private Object targetTitle;
    /**
     * section and action are the only String fields; the others accept any Object.
     */
    private String section;
    private String action;
    /**
     * platform is not filled automatically; it stays null unless setPlatform is called.
     */
    private Object platform;
    /**
     * total is an Object computed by no method here; an int 20 is stored boxed as Integer 20 and
     * read back only through a cast.
     */
    private Object total;

    public Object getCategory() {
        return category;
    }

    public void setCategory(Object category) {
        this.category = category;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public Object getSource() {
        return source;
    }

    public void setSource(Object source) {
        this.source = source;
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

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Object getPlatform() {
        return platform;
    }

    public void setPlatform(Object platform) {
        this.platform = platform;
    }

    public Object getTotal() {
        return total;
    }

    public void setTotal(Object total) {
        this.total = total;
    }
}
