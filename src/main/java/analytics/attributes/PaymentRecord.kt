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

    /** The goal as the product the event is about (same as goalId). */
    var productId: String?
        get() = goalId
        set(value) { goalId = value }

    /** The goal's title as the product's name (same as goalTitle). */
    var productName: String?
        get() = goalTitle
        set(value) { goalTitle = value }

    fun setScreen(screen: String?) {
        screenName = screen
    }
}
