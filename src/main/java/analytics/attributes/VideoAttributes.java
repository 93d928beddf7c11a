package analytics.attributes;

/**
 * Values an analytics event reports for video; the event reads them field by field.
 */
public class VideoAttributes {
    private Object videoName;
    private Object videoId;
    private String contentType;
    private Object category;
    private Object position;
    private Object screen;

    public Object getVideoName() {
        return videoName;
    }

    public void setVideoName(Object videoName) {
        this.videoName = videoName;
    }

    public Object getVideoId() {
        return videoId;
    }

    public void setVideoId(Object videoId) {
        this.videoId = videoId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public Object getCategory() {
        return category;
    }

    public void setCategory(Object category) {
        this.category = category;
    }

    public Object getPosition() {
        return position;
    }

    public void setPosition(Object position) {
        this.position = position;
    }

    public Object getScreen() {
        return screen;
    }

    public void setScreen(Object screen) {
        this.screen = screen;
    }
}
