package attributes

/**
 * A purchase of a pass or course: the item, where it was bought from, the price paid, the coupon
 * and discount, and the payment mode.
 */
data class PurchaseAttributes(
    var itemId: String? = null,
    var itemName: String? = null,
    var itemType: String? = null,
    var source: String? = null,
    var price: Any? = null,
    var coupon: String? = null,
    var discount: Long = 0L,
    var paymentMode: String? = null
)
