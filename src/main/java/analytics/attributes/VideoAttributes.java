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

    /**
     * The same video as the attributes of a product click: name and id as the product's, the
     * category as its category, the content type as its list, and the position (0 when it is not
     * a number) and screen.
     */
    public AnalyticsEventBuilder3 toProductClickedAttributes() {
        AnalyticsEventBuilder3 builder = new AnalyticsEventBuilder3();
        builder.setProductName(videoName == null ? null : String.valueOf(videoName));
        builder.setProductID(videoId == null ? null : String.valueOf(videoId));
        builder.setProductCategory(category == null ? null : String.valueOf(category));
        builder.setList(contentType);
        builder.setProductPosition(position instanceof Number ? ((Number) position).intValue() : 0);
        builder.setScreen(screen == null ? null : String.valueOf(screen));
        return builder;
    }
}
