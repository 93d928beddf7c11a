/*
 * Immutable data class of five required string fields, with generated equality and copy.
 */
package analytics.attributes

data class DalreLioStartedEventAttribute(
    val entityId: String,
    val productId: String,
    val screen: String,
    val productName: String,
    val entityName: String
)
