/*
 * Groups goal, screen and product ids and names into one immutable value.
 */
package analytics.attributes

data class SubscriptionProductChangedAttributes(
    val goalId: String,
    val goalName: String,
    val screen: String,
    val productId: String,
    val productName: String
)
