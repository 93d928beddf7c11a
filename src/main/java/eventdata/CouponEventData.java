/*
 * Holds the fields of one coupon attempt as plain mutable properties. A caller fills them through
 * the setters and a reader takes them back through the getters, with nothing computed, checked or
 * converted in between. Every field starts as null and keeps the last value set.
 */
package eventdata;

/**
 * A coupon tried on a pass: whether it worked, the prices before and after, and the passes it applied to.
 */
public class CouponEventData {
    /**
     * Typed as Object, like the price, discount, code and pass fields, so any value is stored as
     * given; a reader must know what the writer put in and cast it.
     */
    private Object isSuccess;
    /**
     * Currency, screen, productCategory and platform are the four String fields; the rest accept
     * any object.
     */
    private String currency;
    private Object finalPrice;
    private Object discount;
    private Object couponCode;
    private Object passIds;
    private Object passTitles;
    private Object passDurations;
    private String screen;
    private String productCategory;
    private Object price;
    private Object originalPrice;
    private String platform;

    /**
     * Returns the stored reference itself, so a mutable object set here, such as a list, can still
     * change after it was set.
     */
    public Object getIsSuccess() {
        return isSuccess;
    }

    /**
     * Replaces the value outright; passing null clears it.
     */
    public void setIsSuccess(Object isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Object getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(Object finalPrice) {
        this.finalPrice = finalPrice;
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

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public Object getPrice() {
        return price;
    }

    public void setPrice(Object price) {
        this.price = price;
    }

    public Object getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(Object originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
