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
) {
    /** Whether the cheapest plan is billed by period (a subscription) rather than once. */
    val isSubscriptionAvailable: Boolean
        get() = billingPeriod.isNotEmpty()

    /** The plan's title on the buy card: its price per unit, e.g. "499/month". */
    val planTitle: String
        get() = priceAndUnit

    /** The plan's current cost. */
    val price: Int
        get() = currentCost

    /** The amount paid up front for the plan. */
    val upFrontAmount: Int
        get() = totalAmount

    /** Whether the join buttons show the price: the plan costs something. */
    val showPrice: Boolean
        get() = currentCost > 0

    // The educator page's plan card reads the same fields by other names; it picks them as the
    // goal pages do (the price per unit unless the old cost is shown).

    /** True when the price per unit is shown rather than the old cost (not shouldShowOldCost). */
    val hasFreeTrial: Boolean
        get() = !shouldShowOldCost

    /** The price per unit ([priceAndUnit]). */
    val freeTrialLabel: String
        get() = priceAndUnit

    /** The old cost ([oldCost]). */
    val listedPrice: Int
        get() = oldCost

    /** The current cost ([currentCost]). */
    val actualPrice: Int
        get() = currentCost

    /** The amount of the "Get ... @ Just" line ([totalAmount]). */
    val skuSucbduration: Int
        get() = totalAmount

    /** The billing period of that line ([billingPeriod]). */
    val skuSubDuration: String
        get() = billingPeriod

    /**
     * The names the educators page's plan bar reads: the price text is formatted when the old cost
     * is not shown (as the goal pages read it), else the old cost; the price paid, and the
     * "Get <duration> <unit> @ Just" line.
     */
    val isFormatted: Boolean
        get() = !shouldShowOldCost

    val formattedAmount: String
        get() = priceAndUnit

    val amount: Int
        get() = oldCost

    val validityText: Int
        get() = currentCost

    val durationText: Int
        get() = totalAmount

    val unit: String
        get() = billingPeriod
}
