/*
 * Immutable event payload in which couponApplied is a Boolean and productType defaults to
 * "SelectCourse" when omitted.
 */
package analytics.attributes

data class EmiAvailabilityCheckedEventAttributes(
    val productName: String,
    val productID: String,
    val screen: String,
    val couponApplied: Boolean,
    val productType: String = "SelectCourse"
)
