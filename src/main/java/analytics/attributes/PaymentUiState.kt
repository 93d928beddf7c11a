package analytics.attributes

/**
 * Holds payment screen state; enabled defaults false and all strings start empty.
 */
class PaymentUiState {

    var label: String = ""

    var transactionId: String = ""

    var enabled: Boolean = false

    var coupon: String = ""

    var productId: String = ""

    var paymentType: String = ""

    var screenName: String = ""

}
