package eventmodels;

/**
 * An explore action on an educator's page: the event, the screen and the action.
 */
public class ExploreActivityItem {
    private Object event;
    private String screen;
    private Object action;

    public Object getEvent() {
        return event;
    }

    public void setEvent(Object event) {
        this.event = event;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public Object getAction() {
        return action;
    }

    public void setAction(Object action) {
        this.action = action;
    }
}
