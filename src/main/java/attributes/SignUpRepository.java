/*
 * Mutable holder of eight values about a sign-up: title, tab, subject, type, test id, target
 * title, screen and quiz title. It does no storage or lookup of its own; it just keeps whatever
 * each setter is handed and returns it from the matching getter, null until set.
 */
package attributes;

/**
 * Values an analytics event reports for sign up repository; the event reads them field by field.
 */
public class SignUpRepository {
    /**
     * title, type, screen and quizTitle are String; tabName, subject, testId and targetTitle are
     * Object and keep whatever type the caller stores.
     */
    private String title;
    private Object tabName;
    private Object subject;
    private String type;
    private Object testId;
    private Object targetTitle;
    private String screen;
    private String quizTitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getTabName() {
        return tabName;
    }

    public void setTabName(Object tabName) {
        this.tabName = tabName;
    }

    public Object getSubject() {
        return subject;
    }

    public void setSubject(Object subject) {
        this.subject = subject;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getTestId() {
        return testId;
    }

    public void setTestId(Object testId) {
        this.testId = testId;
    }

    public Object getTargetTitle() {
        return targetTitle;
    }

    public void setTargetTitle(Object targetTitle) {
        this.targetTitle = targetTitle;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getQuizTitle() {
        return quizTitle;
    }

    public void setQuizTitle(String quizTitle) {
        this.quizTitle = quizTitle;
    }
}
