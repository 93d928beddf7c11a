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

    // The names the previous year paper viewer sets these under for its pdf downloaded event:
    // whether the test is available, the test id, the pdf id, name and language, the screen and
    // the target (read by PypPdfDownloadedEvent as retryCount, orderStatus, customerPhone,
    // currency, customerEmail, amount and paymentMethod).
    var paid_reattempt: Int
        get() = retryCount
        set(value) { retryCount = value }
    var order_id: String?
        get() = orderStatus
        set(value) { orderStatus = value.orEmpty() }
    var pdf_id: String?
        get() = customerPhone
        set(value) { customerPhone = value.orEmpty() }
    var pdf_name: String?
        get() = currency
        set(value) { currency = value.orEmpty() }
    var pdf_language: String?
        get() = customerEmail
        set(value) { customerEmail = value.orEmpty() }
    var screen_name: String?
        get() = amount
        set(value) { amount = value.orEmpty() }
    var target_name: String?
        get() = paymentMethod
        set(value) { paymentMethod = value.orEmpty() }
}
