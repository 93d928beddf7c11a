/*
 * Holds the category, name, label, action and action value of one analytics event as mutable
 * fields. Nothing is built or sent here, and each value stays null until its setter runs.
 */
package eventattributes;

/**
 * Values an analytics event reports for analytics; the event reads them field by field.
 */
public class AnalyticsEventBuilder {
    private String category;
    private String eventName;
    /**
     * Label and action are typed Object, so callers must cast what the getters return.
     */
    private Object label;
    private Object action;
    private String actionValue;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public Object getLabel() {
        return label;
    }

    public void setLabel(Object label) {
        this.label = label;
    }

    public Object getAction() {
        return action;
    }

    public void setAction(Object action) {
        this.action = action;
    }

    public String getActionValue() {
        return actionValue;
    }

    public void setActionValue(String actionValue) {
        this.actionValue = actionValue;
    }
}
