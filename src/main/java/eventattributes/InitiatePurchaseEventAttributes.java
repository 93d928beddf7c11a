/*
 * A mutable holder for the values of an initiate purchase analytics event, covering the cart, the
 * coupon and referral codes, the amounts and the plan's flags. Each field starts null and the
 * setters store what they receive without checks. A reader therefore sees null for anything never
 * set, and the latest value otherwise.
 */
package eventattributes;

/**
 * Values an analytics event reports for initiate purchase; the event reads them field by field.
 */
public class InitiatePurchaseEventAttributes {
    private String currency;
    /**
     * Cart items and product name are typed Object; a getter returns whatever the caller stored.
     */
    private Object cartItems;
    private Object productName;
    private String legacyNote;
    /**
     * A String here, unlike the Object coupon code of CouponUsedEventAttributes, so a value taken
     * from there needs a cast or toString before it is set here.
     */
    private String couponCode;
    private String offerText;
    private String legacyCode;
    private String referralCode;
    /**
     * Total and discount are Object, and no relation between them is checked here.
     */
    private Object totalAmount;
    private Object discountAmount;
    private String productId;
    /**
     * The flags use boxed Boolean, so each has three states: true, false, and null when not set.
     */
    private Boolean legacyFlag;
    /**
     * Boxed Integer: unboxing a null value into an int throws NullPointerException.
     */
    private Integer durationDays;
    private Boolean paid;
    private Boolean trial;
    private Boolean quantity;
    private Boolean renewable;
    private String planName;
    private Boolean free;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Object getCartItems() {
        return cartItems;
    }

    public void setCartItems(Object cartItems) {
        this.cartItems = cartItems;
    }

    public Object getProductName() {
        return productName;
    }

    public void setProductName(Object productName) {
        this.productName = productName;
    }

    public String getLegacyNote() {
        return legacyNote;
    }

    public void setLegacyNote(String legacyNote) {
        this.legacyNote = legacyNote;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getOfferText() {
        return offerText;
    }

    public void setOfferText(String offerText) {
        this.offerText = offerText;
    }

    public String getLegacyCode() {
        return legacyCode;
    }

    public void setLegacyCode(String legacyCode) {
        this.legacyCode = legacyCode;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public Object getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Object totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Object getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Object discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Boolean getLegacyFlag() {
        return legacyFlag;
    }

    public void setLegacyFlag(Boolean legacyFlag) {
        this.legacyFlag = legacyFlag;
    }

    public Integer getDurationDays() {
        return durationDays;
    }

    public void setDurationDays(Integer durationDays) {
        this.durationDays = durationDays;
    }

    public Boolean getPaid() {
        return paid;
    }

    /**
     * The setters take the boxed type, so passing null clears a flag.
     */
    public void setPaid(Boolean paid) {
        this.paid = paid;
    }

    public Boolean getTrial() {
        return trial;
    }

    public void setTrial(Boolean trial) {
        this.trial = trial;
    }

    public Boolean getQuantity() {
        return quantity;
    }

    public void setQuantity(Boolean quantity) {
        this.quantity = quantity;
    }

    public Boolean getRenewable() {
        return renewable;
    }

    public void setRenewable(Boolean renewable) {
        this.renewable = renewable;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public Boolean getFree() {
        return free;
    }

    public void setFree(Boolean free) {
        this.free = free;
    }
}
