/*
 * Plain mutable holder of four values, each with a getter and setter and no checks; every field
 * stays null until set, and goalId and goalName are typed Object, so they accept any value, not
 * only strings.
 */
package app.analytics.attributes;

/**
 * Values the test series resume event reports: the goal, the click source and the screen.
 */
public class AnalyticsEventBuilder {
    private Object goalId;
    private String clickSource;
    private String screen;
    private Object goalName;

    public Object getGoalId() {
        return goalId;
    }

    public void setGoalId(Object goalId) {
        this.goalId = goalId;
    }

    public String getClickSource() {
        return clickSource;
    }

    public void setClickSource(String clickSource) {
        this.clickSource = clickSource;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public Object getGoalName() {
        return goalName;
    }

    public void setGoalName(Object goalName) {
        this.goalName = goalName;
    }
}
