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

    // The goal, event and screen are the event attributes' product, category and screen, so an
    // event that takes this record as its attributes reports them.
    var goalId: String?
        get() = productId
        set(value) { productId = value }
    var eventName: String?
        get() = category
        set(value) { category = value }
    var screenName: String?
        get() = screen
        set(value) { screen = value }
    var goalTitle: String?
        get() = productName
        set(value) { productName = value }
    var eventType: String? = null
    var eventSource: String? = null
    var source: String? = null

    /** The screen the event was sent from, as the enrolled-course card names it ([screenName]). */
    var currentScreenName: String?
        get() = screenName
        set(value) { screenName = value }

    /** The page section the event is about, as the super dashboard's quick links name it ([eventName]). */
    var sectionName: String?
        get() = eventName
        set(value) { eventName = value }
}
