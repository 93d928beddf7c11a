package analytics.attributes

/**
 * Card fields are plain strings; no format or length is enforced here.
 */
class PaymentRecord {
    var cardHolder: String = ""
    var cardLast4: String = ""
    var cardBrand: String = ""
    var expiry: String = ""
    var goalId: String? = null
    var eventName: String? = null
    var screenName: String? = null
    var goalTitle: String? = null
}
