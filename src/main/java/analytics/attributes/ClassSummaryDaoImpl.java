/*
 * Stores values for an analytics event about a video, its parent, lesson, course and target in a
 * mutable bean. Each setter keeps its argument as given and each getter returns the last value
 * stored, with no checks or derived fields. All eight fields are null until set, and no method is
 * synchronized.
 */
package analytics.attributes;

/**
 * Values an analytics event reports for class summary dao impl; the event reads them field by field.
 */
public class ClassSummaryDaoImpl {
    /**
     * parentId, videoId and parentType are typed Object, so they keep whatever type the caller
     * passes, such as a Long id or a String. Readers must check the type before use.
     */
    private Object parentId;
    private Object videoId;
    /**
     * playerType, title, lessonName, courseName and targetName are Strings and are independent of
     * one another.
     */
    private String playerType;
    private String title;
    private String lessonName;
    private String courseName;
    private String targetName;
    private Object parentType;

    public Object getParentId() {
        return parentId;
    }

    public void setParentId(Object parentId) {
        this.parentId = parentId;
    }

    public Object getVideoId() {
        return videoId;
    }

    public void setVideoId(Object videoId) {
        this.videoId = videoId;
    }

    public String getPlayerType() {
        return playerType;
    }

    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public Object getParentType() {
        return parentType;
    }

    public void setParentType(Object parentType) {
        this.parentType = parentType;
    }
}
