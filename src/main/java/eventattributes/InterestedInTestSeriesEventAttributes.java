/*
 * Carries twenty-two event values in a mutable bean whose fields all start null. Each setter
 * stores its argument as given, and each getter returns that same reference. Nothing ties one
 * field to another, so consistent combinations, such as a coupon code with the coupon-applied
 * flag, are left to whoever fills the object. Several fields are typed Object and several are
 * boxed Booleans, and readers must handle both.
 */
package eventattributes;

/**
 * Values an analytics event reports for interested in test series; the event reads them field by field.
 */
public class InterestedInTestSeriesEventAttributes {
    private String productName;
    /**
     * Typed Object, so the setter accepts a number, a string or any other value, and a reader has
     * to check the runtime type before using it. The same holds for productCost, testCount,
     * productTier and clickText.
     */
    private Object productId;
    private Object productCost;
    /**
     * This field and the other boxed Booleans below have three states: true, false, and null when
     * the setter was never called. A reader must tell null apart from false.
     */
    private Boolean paid;
    private String screen;
    private Object testCount;
    /**
     * Stored apart from couponCode with no check between them, so the flag may be true while the
     * code is null, or the reverse.
     */
    private Boolean couponApplied;
    /**
     * The expired and active flags for the pass, like those for the curtain below, are independent
     * fields. Nothing stops both being true or both being null.
     */
    private Boolean passExpired;
    private Boolean passActive;
    private String clickSource;
    private String couponCode;
    private Boolean curtainExpired;
    private Boolean curtainActive;
    private Boolean free;
    private Object productTier;
    /**
     * Six strings form three id-title pairs for the target, the target group and the super group.
     * Each half is set on its own, so an id can be present without its title.
     */
    private String targetId;
    private String targetTitle;
    private String targetGroupId;
    private String targetGroupTitle;
    private String superGroupId;
    private String superGroupTitle;
    private Object clickText;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Object getProductId() {
        return productId;
    }

    public void setProductId(Object productId) {
        this.productId = productId;
    }

    public Object getProductCost() {
        return productCost;
    }

    public void setProductCost(Object productCost) {
        this.productCost = productCost;
    }

    public Boolean getPaid() {
        return paid;
    }

    public void setPaid(Boolean paid) {
        this.paid = paid;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public Object getTestCount() {
        return testCount;
    }

    public void setTestCount(Object testCount) {
        this.testCount = testCount;
    }

    public Boolean getCouponApplied() {
        return couponApplied;
    }

    public void setCouponApplied(Boolean couponApplied) {
        this.couponApplied = couponApplied;
    }

    public Boolean getPassExpired() {
        return passExpired;
    }

    public void setPassExpired(Boolean passExpired) {
        this.passExpired = passExpired;
    }

    public Boolean getPassActive() {
        return passActive;
    }

    public void setPassActive(Boolean passActive) {
        this.passActive = passActive;
    }

    public String getClickSource() {
        return clickSource;
    }

    public void setClickSource(String clickSource) {
        this.clickSource = clickSource;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public Boolean getCurtainExpired() {
        return curtainExpired;
    }

    public void setCurtainExpired(Boolean curtainExpired) {
        this.curtainExpired = curtainExpired;
    }

    public Boolean getCurtainActive() {
        return curtainActive;
    }

    public void setCurtainActive(Boolean curtainActive) {
        this.curtainActive = curtainActive;
    }

    public Boolean getFree() {
        return free;
    }

    public void setFree(Boolean free) {
        this.free = free;
    }

    public Object getProductTier() {
        return productTier;
    }

    public void setProductTier(Object productTier) {
        this.productTier = productTier;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetTitle() {
        return targetTitle;
    }

    public void setTargetTitle(String targetTitle) {
        this.targetTitle = targetTitle;
    }

    public String getTargetGroupId() {
        return targetGroupId;
    }

    public void setTargetGroupId(String targetGroupId) {
        this.targetGroupId = targetGroupId;
    }

    public String getTargetGroupTitle() {
        return targetGroupTitle;
    }

    public void setTargetGroupTitle(String targetGroupTitle) {
        this.targetGroupTitle = targetGroupTitle;
    }

    public String getSuperGroupId() {
        return superGroupId;
    }

    public void setSuperGroupId(String superGroupId) {
        this.superGroupId = superGroupId;
    }

    public String getSuperGroupTitle() {
        return superGroupTitle;
    }

    public void setSuperGroupTitle(String superGroupTitle) {
        this.superGroupTitle = superGroupTitle;
    }

    public Object getClickText() {
        return clickText;
    }

    public void setClickText(Object clickText) {
        this.clickText = clickText;
    }
}
