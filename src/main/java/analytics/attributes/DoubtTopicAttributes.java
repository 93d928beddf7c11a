package analytics.attributes;

/**
 * Values the doubt topic event reports for a doubt: its id, its tag, the test it was asked in and
 * where it came from; the event reads them field by field.
 */
public class DoubtTopicAttributes {
    private String doubtId;
    private String tagName;
    private String testId;
    private String testName;
    private String source;

    public String getDoubtId() {
        return doubtId;
    }

    public void setDoubtId(String doubtId) {
        this.doubtId = doubtId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
