package analytics.attributes

/**
 * A coupon applied on a goal's subscription page: the goal, the subscription it was applied to,
 * the screen, the product type and the price after the coupon.
 */
data class ApplyCouponEventAttributes(
    var goalId: String = "",
    var goalTitle: String = "",
    var productId: String = "",
    var productName: String = "",
    var screen: String = "",
    var productType: String = "",
    var price: String = ""
)
