/*
 * Seven text values in a mutable bean. Each starts null, and the setters store whatever string
 * arrives, empty or null included, without trimming or checking.
 */
package eventattributes;

/**
 * Attributes of the masterclass series joined event; the event reads them into its bundle.
 */
public class MasterclassSeriesAttributes {
    private String courseName;
    private String courseSlug;
    private String teacherName;
    /**
     * Held as a string, so no unit or number format is enforced. A reader that parses it must
     * handle any text the caller passed.
     */
    private String duration;
    /**
     * Stored as plain text, and nothing checks that it forms a well-formed address.
     */
    private String thumbnailUrl;
    private String language;
    private String level;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseSlug() {
        return courseSlug;
    }

    public void setCourseSlug(String courseSlug) {
        this.courseSlug = courseSlug;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
