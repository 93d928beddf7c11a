/*
 * Mutable payment tracking fields: strings start empty, while amount, discount and the Long
 * timestamp start at zero.
 */
package analytics.attributes

class PaymentTrackingData {

    var label: String = ""

    var timestamp: Long = 0L

    var discount: Double = 0.0

    var currency: String = ""

    var amount: Double = 0.0

    var screen: String = ""

    var category: String = ""

    var brand: String = ""

}
