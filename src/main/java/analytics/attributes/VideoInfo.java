/*
 * Holds the values of a video info analytics event: five String fields and an Object description,
 * each with a plain getter and setter and null until set. duration is a String, so its format is
 * whatever the caller stores. No setter parses, trims or checks the ids or URLs.
 */
package analytics.attributes;

/**
 * Values an analytics event reports for video info; the event reads them field by field.
 */
public class VideoInfo {
    private String videoId;
    private String videoUrl;
    private String videoTitle;
    private String duration;
    private String thumbnailUrl;
    /**
     * Typed Object, unlike the other fields, so any value can be stored as the description.
     */
    private Object description;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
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

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }
}
