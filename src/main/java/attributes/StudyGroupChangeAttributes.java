package attributes;

/**
 * Values an analytics event reports for study group change; the event reads them field by field.
 */
public class StudyGroupChangeAttributes {
    private Object currentGroup;
    private Object previousGroup;

    public Object getCurrentGroup() {
        return currentGroup;
    }

    public void setCurrentGroup(Object currentGroup) {
        this.currentGroup = currentGroup;
    }

    public Object getPreviousGroup() {
        return previousGroup;
    }

    public void setPreviousGroup(Object previousGroup) {
        this.previousGroup = previousGroup;
    }
}
