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

    // The goal page's names for the same fields, as SuperGoalPageVisitedEvent sends them.

    /** The goal's id (sent as goalID). */
    var goalId: String
        get() = coupon
        set(value) { coupon = value }

    /** The goal's name (sent as goalName). */
    var goalName: String
        get() = label
        set(value) { label = value }

    /** The product's name (sent as productName). */
    var productName: String
        get() = transactionId
        set(value) { transactionId = value }

    /** Whether the student holds this goal (sent as isPaid). */
    var enrolled: Boolean
        get() = enabled
        set(value) { enabled = value }

    /** The screen (sent as screen). */
    var screen: String
        get() = screenName
        set(value) { screenName = value }

    /** The page's version (sent as version). */
    var version: String
        get() = paymentType
        set(value) { paymentType = value }
}
