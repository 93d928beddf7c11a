package analytics.attributes

/**
 * Mutable checkout record. Currency defaults to "INR" and amounts, quantity and duration to 0, so
 * a zero total may mean unset rather than free.
 */
class CheckoutDetails {

    private var currency: String = "INR"

    private var totalAmount: Int = 0

    private var discountAmount: Int = 0

    private var productId: String = ""

    private var productName: String = ""

    private var planName: String = ""

    private var durationDays: Int = 0

    private var couponCode: String = ""

    private var referralCode: String = ""

    private var offerText: String = ""

    /**
     * The list passed to setCartItems is stored by reference, not copied, so later changes by the
     * caller show through getCartItems.
     */
    private var cartItems: ArrayList<Any> = arrayListOf()

    private var renewable: Boolean = false

    private var trial: Boolean = false

    private var paid: Boolean = false

    private var free: Boolean = false

    private var quantity: Int = 0

    fun setCartItems(cartItems: ArrayList<Any>) {
        this.cartItems = cartItems
    }

    fun setPaid(paid: Boolean) {
        this.paid = paid
    }

    /**
     * Takes a value but changes nothing; durationDays keeps whatever setDurationDays last stored.
     */
    fun clearDurationDays(durationDays: Int) {
        // The value is not stored.
    }

    fun setProductName(productName: String) {
        this.productName = productName
    }

    fun setProductId(productId: String) {
        this.productId = productId
    }

    fun setDurationDays(durationDays: Int) {
        this.durationDays = durationDays
    }

    fun setPlanName(planName: String) {
        this.planName = planName
    }

    fun setCouponCode(couponCode: String) {
        this.couponCode = couponCode
    }

    fun setReferralCode(referralCode: String) {
        this.referralCode = referralCode
    }

    fun setDiscountAmount(discountAmount: Int) {
        this.discountAmount = discountAmount
    }

    fun getOfferText() = offerText

    fun getCurrency() = currency

    fun getTotalAmount() = totalAmount

    fun getRenewable() = renewable

    fun getTrial() = trial

    fun getQuantity() = quantity

    fun getFree() = free

    fun getCartItems() = cartItems

    fun getProductName() = productName

    fun getProductId() = productId

    fun getDurationDays() = durationDays

    fun getPlanName() = planName

    fun getCouponCode() = couponCode

    fun getReferralCode() = referralCode

    fun getDiscountAmount() = discountAmount

    fun getPaid() = paid

    fun setOfferText(offerText: String) {
        this.offerText = offerText
    }

    /**
     * setLegacyNote, setLegacyCode and setLegacyFlag accept a value and discard it; no getter can
     * return it.
     */
    fun setLegacyNote(legacyNote: String) {
        // The value is not stored.
    }

    fun setLegacyCode(legacyCode: String) {
        // The value is not stored.
    }

    fun setCurrency(currency: String) {
        this.currency = currency
    }

    fun setTotalAmount(totalAmount: Int) {
        this.totalAmount = totalAmount
    }

    fun setLegacyFlag(legacyFlag: Boolean) {
        // The value is not stored.
    }

    fun setRenewable(renewable: Boolean) {
        this.renewable = renewable
    }

    fun setTrial(trial: Boolean) {
        this.trial = trial
    }

    fun setQuantity(quantity: Int) {
        this.quantity = quantity
    }

    fun setFree(free: Boolean) {
        this.free = free
    }
}
