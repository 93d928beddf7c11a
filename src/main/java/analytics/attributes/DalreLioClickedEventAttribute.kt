/*
 * Immutable click attributes: all five strings are required at construction, and equality compares
 * them by value.
 */
package analytics.attributes

data class DalreLioClickedEventAttribute(
    val entityId: String,
    val productId: String,
    val screen: String,
    val productName: String,
    val entityName: String,
)
