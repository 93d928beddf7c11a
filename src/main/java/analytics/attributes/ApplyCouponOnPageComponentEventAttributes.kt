/*
 * Immutable value of seven required strings; equals, hashCode and copy() cover all seven.
 */
package analytics.attributes

data class ApplyCouponOnPageComponentEventAttributes(
    val goalId: String,
    val goalTitle: String,
    val productId: String,
    val productName: String,
    val screen: String,
    val productType: String,
    val productCost: String
)
