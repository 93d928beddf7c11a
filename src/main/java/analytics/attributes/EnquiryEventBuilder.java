/*
 * Holds the values of one enquiry in a mutable bean. Each setter overwrites a single field and the
 * matching getter returns it unchanged, with no checks or conversion, so a field that was never
 * set reads as null. Only screen is typed String. Every other field is Object and keeps whatever
 * type the caller passed, so readers must handle the type themselves.
 */
package analytics.attributes;

/**
 * Values an analytics event reports for enquiry; the event reads them field by field.
 */
public class EnquiryEventBuilder {
    /**
     * An Object field stores the argument as it is: an Integer 3 stays an Integer and is never
     * turned into the String "3".
     */
    private Object action;
    private Object courseName;
    private Object courseId;
    /**
     * screen is a String and is separate from the Object field screenName below. Setting one
     * leaves the other as it was, null if it was never set.
     */
    private String screen;
    /**
     * eventName is stored like any other value here and has no link to what the other fields hold.
     */
    private Object eventName;
    /**
     * Target, target group and super group each keep a title and an id in two independent fields.
     * Setting an id never fills in its title, so callers must set both if both are wanted.
     */
    private Object targetTitle;
    private Object targetId;
    private Object targetGroupTitle;
    private Object targetGroupId;
    private Object superGroupTitle;
    private Object superGroupId;
    private Object screenName;

    public Object getAction() {
        return action;
    }

    public void setAction(Object action) {
        this.action = action;
    }

    public Object getCourseName() {
        return courseName;
    }

    public void setCourseName(Object courseName) {
        this.courseName = courseName;
    }

    public Object getCourseId() {
        return courseId;
    }

    public void setCourseId(Object courseId) {
        this.courseId = courseId;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public Object getEventName() {
        return eventName;
    }

    public void setEventName(Object eventName) {
        this.eventName = eventName;
    }

    public Object getTargetTitle() {
        return targetTitle;
    }

    public void setTargetTitle(Object targetTitle) {
        this.targetTitle = targetTitle;
    }

    public Object getTargetId() {
        return targetId;
    }

    public void setTargetId(Object targetId) {
        this.targetId = targetId;
    }

    public Object getTargetGroupTitle() {
        return targetGroupTitle;
    }

    public void setTargetGroupTitle(Object targetGroupTitle) {
        this.targetGroupTitle = targetGroupTitle;
    }

    public Object getTargetGroupId() {
        return targetGroupId;
    }

    public void setTargetGroupId(Object targetGroupId) {
        this.targetGroupId = targetGroupId;
    }

    public Object getSuperGroupTitle() {
        return superGroupTitle;
    }

    public void setSuperGroupTitle(Object superGroupTitle) {
        this.superGroupTitle = superGroupTitle;
    }

    public Object getSuperGroupId() {
        return superGroupId;
    }

    public void setSuperGroupId(Object superGroupId) {
        this.superGroupId = superGroupId;
    }

    public Object getScreenName() {
        return screenName;
    }

    public void setScreenName(Object screenName) {
        this.screenName = screenName;
    }
}
