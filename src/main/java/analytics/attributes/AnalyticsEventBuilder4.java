package analytics.attributes;

/**
 * Values an analytics event reports for analytics; the event reads them field by field.
 */
public class AnalyticsEventBuilder4 {
    private Object examName;
    private String screen;
    private String source;

    public Object getExamName() {
        return examName;
    }

    public void setExamName(Object examName) {
        this.examName = examName;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
