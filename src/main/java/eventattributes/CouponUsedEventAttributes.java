/*
 * A mutable holder for the values reported when a coupon is applied. Each field starts null, the
 * setters store what they get without checks, and the getters return it unchanged.
 */
package eventattributes;

/**
 * Values an analytics event reports for coupon used; the event reads them field by field.
 */
public class CouponUsedEventAttributes {
    /**
     * Object rather than Boolean, so a reader cannot assume true or false and must test the type;
     * null means it was never set.
     */
    private Object success;
    private String currency;
    /**
     * The final amount, discount, price and old price are all Object, so the type of each amount
     * depends on the caller.
     */
    private Object finalAmount;
    private Object discount;
    private Object couponCode;
    /**
     * Pass ids, titles and durations are separate Object fields; nothing here ties the three
     * together, so a caller must set them from the same passes.
     */
    private Object passIds;
    private Object passTitles;
    private Object passDurations;
    /**
     * Plain strings that stay null when not set.
     */
    private String screen;
    private String passType;
    private Object price;
    private Object oldPrice;
    private String platform;

    public Object getSuccess() {
        return success;
    }

    public void setSuccess(Object success) {
        this.success = success;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Object getFinalAmount() {
        return finalAmount;
    }

    public void setFinalAmount(Object finalAmount) {
        this.finalAmount = finalAmount;
    }

    public Object getDiscount() {
        return discount;
    }

    public void setDiscount(Object discount) {
        this.discount = discount;
    }

    public Object getCouponCode() {
        return couponCode;
    }

    /**
     * The code is stored as given, with no trimming or case change.
     */
    public void setCouponCode(Object couponCode) {
        this.couponCode = couponCode;
    }

    public Object getPassIds() {
        return passIds;
    }

    public void setPassIds(Object passIds) {
        this.passIds = passIds;
    }

    public Object getPassTitles() {
        return passTitles;
    }

    public void setPassTitles(Object passTitles) {
        this.passTitles = passTitles;
    }

    public Object getPassDurations() {
        return passDurations;
    }

    public void setPassDurations(Object passDurations) {
        this.passDurations = passDurations;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getPassType() {
        return passType;
    }

    public void setPassType(String passType) {
        this.passType = passType;
    }

    public Object getPrice() {
        return price;
    }

    public void setPrice(Object price) {
        this.price = price;
    }

    public Object getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(Object oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
