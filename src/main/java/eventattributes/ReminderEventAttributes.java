/*
 * Seven reminder values in a mutable bean. All start null, and the setters keep whatever is passed
 * without checks.
 */
package eventattributes;

/**
 * Values an analytics event reports for reminder; the event reads them field by field.
 */
public class ReminderEventAttributes {
    /**
     * Six of the seven fields, this one included, are typed Object, so ids, names and the reminder
     * status accept any value. Only screen is fixed to String.
     */
    private Object seriesId;
    private Object seriesName;
    private Object lessonId;
    private Object lessonName;
    private String screen;
    /**
     * No set of allowed statuses is enforced here. Whatever object the caller supplies is returned
     * unchanged by the getter.
     */
    private Object reminderStatus;
    private Object targetName;

    public Object getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(Object seriesId) {
        this.seriesId = seriesId;
    }

    public Object getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(Object seriesName) {
        this.seriesName = seriesName;
    }

    public Object getLessonId() {
        return lessonId;
    }

    public void setLessonId(Object lessonId) {
        this.lessonId = lessonId;
    }

    public Object getLessonName() {
        return lessonName;
    }

    public void setLessonName(Object lessonName) {
        this.lessonName = lessonName;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public Object getReminderStatus() {
        return reminderStatus;
    }

    public void setReminderStatus(Object reminderStatus) {
        this.reminderStatus = reminderStatus;
    }

    public Object getTargetName() {
        return targetName;
    }

    public void setTargetName(Object targetName) {
        this.targetName = targetName;
    }
}
