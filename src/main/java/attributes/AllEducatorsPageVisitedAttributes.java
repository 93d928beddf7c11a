/*
 * Mutable holder of five values for one analytics event: callers fill it through the setters and
 * read it through the getters, with no checks or conversions between. Each field is null until its
 * setter runs.
 */
package attributes;

/**
 * Values an analytics event reports for all educators page visited; the event reads them field by field.
 */
public class AllEducatorsPageVisitedAttributes {
    private Object goalId;
    private Object goalName;
    private Object subscribed;
    /**
     * Only screen is typed String; the Object fields accept any value, so a reader must check its
     * type before casting.
     */
    private String screen;
    private Object source;

    public Object getGoalId() {
        return goalId;
    }

    public void setGoalId(Object goalId) {
        this.goalId = goalId;
    }

    public Object getGoalName() {
        return goalName;
    }

    public void setGoalName(Object goalName) {
        this.goalName = goalName;
    }

    public Object getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(Object subscribed) {
        this.subscribed = subscribed;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public Object getSource() {
        return source;
    }

    public void setSource(Object source) {
        this.source = source;
    }
}
