package mitaro

/**
 * The cheapest subscription of a goal as its pitch shows it: the price per unit ("499/month"), the
 * full and old cost, the discount and the billing period.
 */
data class CheapestSubscriptionData(
    val priceAndUnit: String,
    val planId: String,
    val oldCost: Int,
    val discountType: String?,
    val discountValue: Long?,
    val currentCost: Int,
    val totalAmount: Int,
    val billingPeriod: String,
    val shouldShowOldCost: Boolean
)
