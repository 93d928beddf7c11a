package analytics.attributes

/**
 * orderStatus has a private setter, so outside this class it always stays "". retryCount starts at
 * -1.
 */
class OrderPaymentInfo {
    var orderStatus: String = ""
        private set
    var orderId: String = ""
    var paymentMethod: String = ""
    var amount: String = ""
    var currency: String = ""
    var customerEmail: String = ""
    var customerPhone: String = ""
    var retryCount: Int = -1
}
