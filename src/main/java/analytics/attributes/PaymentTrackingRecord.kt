/*
 * Mutable payment fields matching PaymentTrackingData's: strings start empty, while amount,
 * discount and timestamp start at zero.
 */
package analytics.attributes

class PaymentTrackingRecord {

    var label: String = ""

    var timestamp: Long = 0L

    var discount: Double = 0.0

    var currency: String = ""

    var amount: Double = 0.0

    var screen: String = ""

    var category: String = ""

    var brand: String = ""

}
