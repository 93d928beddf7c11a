/*
 * Holds the attributes of one checkout as mutable fields with defaults. Each field can be read or
 * written through Kotlin property syntax or through explicit get and set methods, and both use the
 * same backing field. Each property's own JVM accessors are renamed with a Value suffix so they do
 * not share a signature with the explicit methods of the same name. Nothing is validated: amounts,
 * quantity and days start at 0, strings start empty except currency, and any value is accepted as
 * given. The cart is the one field with two setters, and they differ in whether the list is
 * copied.
 */
package analytics.attributes

class CheckoutDetails {

    /**
     * Defaults to "INR" until setCurrency or the property setter assigns another code; every other
     * String here starts empty.
     */
    @get:JvmName("getCurrencyValue") @set:JvmName("setCurrencyValue") var currency: String = "INR"

    @get:JvmName("getTotalAmountValue") @set:JvmName("setTotalAmountValue") var totalAmount: Int = 0

    @get:JvmName("getDiscountAmountValue") @set:JvmName("setDiscountAmountValue") var discountAmount: Int = 0

    @get:JvmName("getProductIdValue") @set:JvmName("setProductIdValue") var productId: String = ""

    @get:JvmName("getProductNameValue") @set:JvmName("setProductNameValue") var productName: String = ""

    @get:JvmName("getPlanNameValue") @set:JvmName("setPlanNameValue") var planName: String = ""

    @get:JvmName("getDurationDaysValue") @set:JvmName("setDurationDaysValue") var durationDays: Int = 0

    @get:JvmName("getCouponCodeValue") @set:JvmName("setCouponCodeValue") var couponCode: String = ""

    @get:JvmName("getReferralCodeValue") @set:JvmName("setReferralCodeValue") var referralCode: String = ""

    @get:JvmName("getOfferTextValue") @set:JvmName("setOfferTextValue") var offerText: String = ""

    /**
     * Holds whichever list was last assigned. Through the property setter or the ArrayList
     * overload the caller's own list is stored, so later changes to that list show here.
     */
    @get:JvmName("getCartItemsValue") @set:JvmName("setCartItemsValue") var cartItems: ArrayList<Any> = arrayListOf()

    @get:JvmName("getRenewableValue") @set:JvmName("setRenewableValue") var renewable: Boolean = false

    @get:JvmName("getTrialValue") @set:JvmName("setTrialValue") var trial: Boolean = false

    @get:JvmName("getPaidValue") @set:JvmName("setPaidValue") var paid: Boolean = false

    @get:JvmName("getFreeValue") @set:JvmName("setFreeValue") var free: Boolean = false

    @get:JvmName("getQuantityValue") @set:JvmName("setQuantityValue") var quantity: Int = 0

    /**
     * Chosen over the MutableList overload whenever the argument's static type is ArrayList, since
     * that is the more specific type; the reference is then kept without copying.
     */
    fun setCartItems(cartItems: ArrayList<Any>) {
        this.cartItems = cartItems
    }

    fun setPaid(paid: Boolean) {
        this.paid = paid
    }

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

    /**
     * Each getter returns its field as is, with no substitution, so an unset field reads as its
     * initial value.
     */
    fun getOfferText() = offerText

    fun getCurrency() = currency

    fun getTotalAmount() = totalAmount

    fun getRenewable() = renewable

    fun getTrial() = trial

    fun getQuantity() = quantity

    fun getFree() = free

    /**
     * Returns the stored list itself, so a caller that mutates it changes this object's cart.
     */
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

    /** The cart from any list; it is kept as its own copy. */
    fun setCartItems(cartItems: MutableList<Any>) {
        this.cartItems = ArrayList(cartItems)
    }
}
