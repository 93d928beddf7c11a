/*
 * Immutable event payload of ten required fields; as a data class it gains equals, hashCode,
 * toString and copy, and amounts are Int values.
 */
package analytics.attributes

data class CompletePendingPaymentClickedEventAttributes(
    val goalId: String,
    val goalName: String,
    val screen: String,
    val productId: String,
    val productName: String,
    val productCost: Int,
    val payableAmount: Int,
    val couponApplied: String,
    val couponCode: String,
    val discountAmount: Int
)
