package attributes

import eventattributes.PaymentAttributes

/**
 * A purchase of a pass or course, given under the names of the purchase (item, source, price,
 * payment mode) and reported as the payment attributes of the payment events.
 */
class PurchaseAttributes(
    itemId: String? = null,
    itemName: String? = null,
    itemType: String? = null,
    source: String? = null,
    price: Number? = null,
    coupon: String? = null,
    discount: Long = 0L,
    paymentMode: String? = null
) : PaymentAttributes() {
    init {
        productId = itemId
        productName = itemName
        productType = itemType
        screen = source
        value = price?.toInt() ?: 0
        this.coupon = coupon
        discountValue = discount
        type = paymentMode
    }
}
