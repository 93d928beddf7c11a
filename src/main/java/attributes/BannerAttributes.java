/*
 * Mutable holder of twenty banner values for one analytics event, filled by setters and read back
 * by getters unchanged. No setter validates, converts or derives another field, so each value is
 * null until its own setter runs, and fields that look related stay independent.
 */
package attributes;

/**
 * Values an analytics event reports for banner; the event reads them field by field.
 */
public class BannerAttributes {
    private Object key;
    /**
     * Object-typed and separate from bannerPosition below; setPosition(2) stores a boxed Integer 2
     * and leaves bannerPosition null.
     */
    private Object position;
    /**
     * Independent of the String field screen; setting one never updates the other.
     */
    private Object screenName;
    private Object imageName;
    private Object title;
    /**
     * Kept apart from id below, which takes only a String.
     */
    private Object bannerId;
    private Object productId;
    private Object productName;
    private Object deeplink;
    /**
     * Time values are kept as whatever object the caller passes; no format or ordering between
     * showFrom and showTill is checked.
     */
    private Object showFrom;
    private Object showTill;
    /**
     * A Boolean wrapper, so it holds true, false or null for unset; unboxing it into a boolean
     * while null throws NullPointerException. It is not linked to enableTimer below.
     */
    private Boolean timerEnabled;
    /**
     * Start and end times are not compared, so an end before the start is stored as given.
     */
    private Object timerStartTime;
    private Object timerEndTime;
    private Object timerText;
    private Object promotionType;
    private String bannerPosition;
    private String screen;
    private String id;
    /**
     * Object-typed and independent of timerEnabled; setEnableTimer(true) stores Boolean.TRUE here
     * only.
     */
    private Object enableTimer;

    public Object getKey() {
        return key;
    }

    public void setKey(Object key) {
        this.key = key;
    }

    public Object getPosition() {
        return position;
    }

    public void setPosition(Object position) {
        this.position = position;
    }

    public Object getScreenName() {
        return screenName;
    }

    public void setScreenName(Object screenName) {
        this.screenName = screenName;
    }

    public Object getImageName() {
        return imageName;
    }

    public void setImageName(Object imageName) {
        this.imageName = imageName;
    }

    public Object getTitle() {
        return title;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public Object getBannerId() {
        return bannerId;
    }

    public void setBannerId(Object bannerId) {
        this.bannerId = bannerId;
    }

    public Object getProductId() {
        return productId;
    }

    public void setProductId(Object productId) {
        this.productId = productId;
    }

    public Object getProductName() {
        return productName;
    }

    public void setProductName(Object productName) {
        this.productName = productName;
    }

    public Object getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(Object deeplink) {
        this.deeplink = deeplink;
    }

    public Object getShowFrom() {
        return showFrom;
    }

    public void setShowFrom(Object showFrom) {
        this.showFrom = showFrom;
    }

    public Object getShowTill() {
        return showTill;
    }

    public void setShowTill(Object showTill) {
        this.showTill = showTill;
    }

    /**
     * Returns the wrapper itself, which may be null.
     */
    public Boolean getTimerEnabled() {
        return timerEnabled;
    }

    public void setTimerEnabled(Boolean timerEnabled) {
        this.timerEnabled = timerEnabled;
    }

    public Object getTimerStartTime() {
        return timerStartTime;
    }

    public void setTimerStartTime(Object timerStartTime) {
        this.timerStartTime = timerStartTime;
    }

    public Object getTimerEndTime() {
        return timerEndTime;
    }

    public void setTimerEndTime(Object timerEndTime) {
        this.timerEndTime = timerEndTime;
    }

    public Object getTimerText() {
        return timerText;
    }

    public void setTimerText(Object timerText) {
        this.timerText = timerText;
    }

    public Object getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(Object promotionType) {
        this.promotionType = promotionType;
    }

    public String getBannerPosition() {
        return bannerPosition;
    }

    public void setBannerPosition(String bannerPosition) {
        this.bannerPosition = bannerPosition;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getEnableTimer() {
        return enableTimer;
    }

    public void setEnableTimer(Object enableTimer) {
        this.enableTimer = enableTimer;
    }
}
