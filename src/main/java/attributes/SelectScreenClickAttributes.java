/*
 * Mutable holder for a screen click: the screen and its id, and the click's text, type and id.
 * Setters store the given reference and getters return it unchanged, null until set.
 */
package attributes;

/**
 * Values an analytics event reports for select screen click; the event reads them field by field.
 */
public class SelectScreenClickAttributes {
    /**
     * screen, screenId and clickId are typed String, so only text fits them, while clickText and
     * clickType take any Object.
     */
    private String screen;
    private String screenId;
    private Object clickText;
    private Object clickType;
    private String clickId;

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getScreenId() {
        return screenId;
    }

    public void setScreenId(String screenId) {
        this.screenId = screenId;
    }

    public Object getClickText() {
        return clickText;
    }

    public void setClickText(Object clickText) {
        this.clickText = clickText;
    }

    public Object getClickType() {
        return clickType;
    }

    public void setClickType(Object clickType) {
        this.clickType = clickType;
    }

    public String getClickId() {
        return clickId;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }
}
