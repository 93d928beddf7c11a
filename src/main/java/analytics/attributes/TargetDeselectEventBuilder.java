package analytics.attributes;

/**
 * Values an analytics event reports for target deselect; the event reads them field by field.
 */
public class TargetDeselectEventBuilder {
    private Object targetName;
    private String category;
    private Object pageName;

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

    public Object getPageName() {
        return pageName;
    }

    public void setPageName(Object pageName) {
        this.pageName = pageName;
    }
}
