package analytics.attributes

import eventattributes.SuperCoachingIndividualPageActivityEventAttributes

/**
 * Card fields are plain strings; no format or length is enforced here.
 */
class PaymentRecord : SuperCoachingIndividualPageActivityEventAttributes() {
    var cardHolder: String = ""
    var cardLast4: String = ""
    var cardBrand: String = ""
    var expiry: String = ""
    var goalId: String? = null
    var eventName: String? = null
    var screenName: String? = null
    var goalTitle: String? = null
    var eventType: String? = null
    var eventSource: String? = null
    var source: String? = null
}
