/*
 * Mutable holder of five values for a pass alert event, all typed Object, so any value including
 * null is stored by setters and returned by getters unchanged.
 */
package attributes;

/**
 * Values an analytics event reports for pyp pass alert; the event reads them field by field.
 */
public class PypPassAlertAttributes {
    private Object testId;
    private Object testName;
    private Object targetName;
    private Object language;
    /**
     * Unlike screen in the other holders here, this one is Object, so a String stored must be cast
     * back on read.
     */
    private Object screen;

    public Object getTestId() {
        return testId;
    }

    public void setTestId(Object testId) {
        this.testId = testId;
    }

    public Object getTestName() {
        return testName;
    }

    public void setTestName(Object testName) {
        this.testName = testName;
    }

    public Object getTargetName() {
        return targetName;
    }

    public void setTargetName(Object targetName) {
        this.targetName = targetName;
    }

    public Object getLanguage() {
        return language;
    }

    public void setLanguage(Object language) {
        this.language = language;
    }

    public Object getScreen() {
        return screen;
    }

    public void setScreen(Object screen) {
        this.screen = screen;
    }
}
