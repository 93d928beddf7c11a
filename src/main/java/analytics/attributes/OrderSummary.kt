/*
 * Holds one order's identity, dates, shipping, billing, payment and customer details as
 * independent nullable properties; nothing here ties the shipped and delivered flags to the dates.
 */
package analytics.attributes

import java.util.Date

class OrderSummary {
    /**
     * orderId and the four dates start as null, while the other text fields start empty.
     */
    var orderId: String? = null
    var orderDate: Date? = null
    var shipDate: Date? = null
    var deliveryDate: Date? = null
    var returnDate: Date? = null
    var customerName: String? = ""
    var shippingCity: String? = ""
    var shippingZip: String? = ""
    var trackingCode: String? = ""
    var carrier: String? = ""
    var currency: String? = ""
    var paid: Boolean? = false
    var status: String? = ""
    var notes: String? = ""
    var shipped: Boolean? = false
    var delivered: Boolean? = false
    var paymentMethod: String? = ""
    var invoiceNumber: String? = ""
    var couponCode: String? = ""
    var giftMessage: String? = ""
    var trackingUrl: String? = ""
    var billingCity: String? = ""
    var billingZip: String? = ""
    var taxed: Boolean? = false
    var carrierService: String? = ""
    var warehouse: String? = ""
    var customerEmail: String? = ""
    var customerPhone: String? = ""
    var customerId: String? = ""
}
