/*
 * Mutable holder of fourteen banner values for an analytics event, mostly Strings, set and read
 * one at a time with no checks. Each field is null until its setter runs.
 */
package attributes;

/**
 * Values an analytics event reports for banner; the event reads them field by field.
 */
public class BannerEventAttributes {
    private String key;
    private String position;
    private String screen;
    private String promotionName;
    /**
     * productId and bannerProductId are two separate fields; neither setter copies into the other.
     */
    private String productId;
    /**
     * Unlike the String fields, image is typed Object and accepts any value, so a reader must
     * check its type before use.
     */
    private Object image;
    private String deeplink;
    /**
     * Boolean wrapper: null means never set, and auto-unboxing a null here throws
     * NullPointerException.
     */
    private Boolean timerActive;
    /**
     * Timer times and text are plain Strings; no parsing happens, so any format is kept verbatim
     * and start and end are not compared.
     */
    private String timerStartTime;
    private String timerEndTime;
    private String timerText;
    private String bannerProductId;
    private String productName;
    /**
     * Kept as a String, unlike the Object-typed promotionType in BannerAttributes, so values from
     * that class need converting before they are set here.
     */
    private String promotionType;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Object getImage() {
        return image;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    /**
     * May return null when setTimerActive was never called.
     */
    public Boolean getTimerActive() {
        return timerActive;
    }

    public void setTimerActive(Boolean timerActive) {
        this.timerActive = timerActive;
    }

    public String getTimerStartTime() {
        return timerStartTime;
    }

    public void setTimerStartTime(String timerStartTime) {
        this.timerStartTime = timerStartTime;
    }

    public String getTimerEndTime() {
        return timerEndTime;
    }

    public void setTimerEndTime(String timerEndTime) {
        this.timerEndTime = timerEndTime;
    }

    public String getTimerText() {
        return timerText;
    }

    public void setTimerText(String timerText) {
        this.timerText = timerText;
    }

    public String getBannerProductId() {
        return bannerProductId;
    }

    public void setBannerProductId(String bannerProductId) {
        this.bannerProductId = bannerProductId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }
}
