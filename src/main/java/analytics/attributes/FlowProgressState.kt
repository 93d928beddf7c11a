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

}
