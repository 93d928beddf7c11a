/*
 * Immutable payment-alert click record in which only product name and ID accept null.
 */
package analytics.attributes

data class PaymentAlertClickedEventAttributes(
    val productName: String?,
    val productID: String?,
    val screen: String,
    val amount: Double,
    val paymentAlertType: String,
    val clickText: String,
    val category: String
)
