package analytics.attributes

/**
 * Step defaults to zero; all string fields start out empty.
 */
class FlowProgressState {

    var method: String = ""

    var flowName: String = ""

    var errorMessage: String = ""

    var origin: String = ""

    var status: String = ""

    var step: Int = 0

    /** The FAQ-click event's product id (goal id), by the name the course page sets. */
    var flowId: String
        get() = flowName
        set(value) { flowName = value }

    /** The product name (goal title). */
    var flowType: String
        get() = origin
        set(value) { origin = value }

    /** The product type (course title). */
    var message: String
        get() = errorMessage
        set(value) { errorMessage = value }

    /** The screen. */
    var subCategory: String
        get() = status
        set(value) { status = value }
}
