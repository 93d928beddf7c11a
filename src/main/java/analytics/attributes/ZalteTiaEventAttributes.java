package analytics.attributes;

/**
 * Values an analytics event reports for zalte tia; the event reads them field by field.
 */
public class ZalteTiaEventAttributes {
    private Object category;
    private String label;
    private Object clickText;

    public Object getCategory() {
        return category;
    }

    public void setCategory(Object category) {
        this.category = category;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Object getClickText() {
        return clickText;
    }

    public void setClickText(Object clickText) {
        this.clickText = clickText;
    }
}
