package analytics.attributes;

/**
 * Values an analytics event reports for exam enrolled; the event reads them field by field.
 */
public class ExamEnrolledEventBuilder {
    private Object targetName;
    private String category;
    private Object screenName;

    public Object getTargetName() {
        return targetName;
    }

    public void setTargetName(Object targetName) {
        this.targetName = targetName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Object getScreenName() {
        return screenName;
    }

    public void setScreenName(Object screenName) {
        this.screenName = screenName;
    }
}
