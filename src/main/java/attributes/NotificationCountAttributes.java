package attributes;

/**
 * Values an analytics event reports for notification count; the event reads them field by field.
 */
public class NotificationCountAttributes {
    private String screen;
    private Object unseenCount;

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public Object getUnseenCount() {
        return unseenCount;
    }

    public void setUnseenCount(Object unseenCount) {
        this.unseenCount = unseenCount;
    }
}
