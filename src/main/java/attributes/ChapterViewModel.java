/*
 * Despite its name it is a plain mutable value holder, not a view model: ten chapter and test
 * values are stored by setters and returned by getters with no logic, events or lifecycle. Each
 * starts null.
 */
package attributes;

/**
 * Values an analytics event reports for chapter view model; the event reads them field by field.
 */
public class ChapterViewModel {
    private String testTitle;
    /**
     * Mixed types: testTitle, type, quizName and action take Strings, while the Object fields
     * accept any value as given.
     */
    private Object sourceName;
    private String type;
    private Object testId;
    private Object sourceId;
    private Object targetTitle;
    private String quizName;
    private String action;
    /**
     * Typed Object, so a count passed as int 5 is autoboxed to Integer 5 and must be cast back by
     * the reader.
     */
    private Object responseCount;
    private Object position;

    public String getTestTitle() {
        return testTitle;
    }

    public void setTestTitle(String testTitle) {
        this.testTitle = testTitle;
    }

    public Object getSourceName() {
        return sourceName;
    }

    public void setSourceName(Object sourceName) {
        this.sourceName = sourceName;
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

    public Object getSourceId() {
        return sourceId;
    }

    public void setSourceId(Object sourceId) {
        this.sourceId = sourceId;
    }

    public Object getTargetTitle() {
        return targetTitle;
    }

    public void setTargetTitle(Object targetTitle) {
        this.targetTitle = targetTitle;
    }

    public String getQuizName() {
        return quizName;
    }

    public void setQuizName(String quizName) {
        this.quizName = quizName;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Object getResponseCount() {
        return responseCount;
    }

    public void setResponseCount(Object responseCount) {
        this.responseCount = responseCount;
    }

    /**
     * Returns the stored Object or null; no default position is supplied.
     */
    public Object getPosition() {
        return position;
    }

    public void setPosition(Object position) {
        this.position = position;
    }
}
