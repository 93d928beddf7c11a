/*
 * Mutable holder of eight values about an item on a study tab: title, subject, topic, platform,
 * test id, target, source and status. Setters store the given reference as is and getters return
 * it, so every field reads null until its setter runs.
 */
package attributes;

/**
 * Values an analytics event reports for study tab; the event reads them field by field.
 */
public class StudyTabAttributes {
    /**
     * Only title and status are typed String; the other six are Object, so their stored type is
     * whatever the caller chose and readers must cast to use it.
     */
    private String title;
    private Object subjectName;
    private Object topicName;
    private Object platform;
    private Object testId;
    private Object target;
    private Object source;
    private String status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(Object subjectName) {
        this.subjectName = subjectName;
    }

    public Object getTopicName() {
        return topicName;
    }

    public void setTopicName(Object topicName) {
        this.topicName = topicName;
    }

    public Object getPlatform() {
        return platform;
    }

    public void setPlatform(Object platform) {
        this.platform = platform;
    }

    public Object getTestId() {
        return testId;
    }

    public void setTestId(Object testId) {
        this.testId = testId;
    }

    public Object getTarget() {
        return target;
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    public Object getSource() {
        return source;
    }

    public void setSource(Object source) {
        this.source = source;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
