/*
 * Immutable record of a failed payment: final amount and discount are Doubles, and every other
 * field is a non-null String except the nullable nested payment attributes.
 */
package analytics.attributes

import com.dornerio.tbapp.analytics.analytics_events.attributes.PaymentEventAttributes

data class PaymentFailedEventAttributes(
    val currency: String,
    val finalAmount: Double,
    val productCategory: String,
    val coupon: String,
    val productName: String,
    val productID: String,
    val label: String,
    val paymentCategory: String,
    val paymentEventAttributes: PaymentEventAttributes?,
    val discountValue: Double,
    val transactionId: String,
    val paymentType: String,
    val screen: String
)
