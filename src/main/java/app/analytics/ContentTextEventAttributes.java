package app.analytics;

/**
 * Attributes of the doubt subject events: who asked, from which screen, and the subject count shown.
 */
public class ContentTextEventAttributes {
    private Object sourceName;
    private String sourceScreen;
    private String buttonText;

    public Object getSourceName() {
        return sourceName;
    }

    public void setSourceName(Object sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceScreen() {
        return sourceScreen;
    }

    public void setSourceScreen(String sourceScreen) {
        this.sourceScreen = sourceScreen;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
}
