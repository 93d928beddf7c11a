package analytics.attributes

/**
 * Every stored field defaults to an empty string; the two reserved setters drop their argument, so
 * nothing they receive is kept.
 */
class EventPayload {

    // Accepts a value but does not store it
    fun setReservedOne(value: String) {}

    var paymentMode: String = ""

    var sourceScreen: String = ""

    var orderId: String = ""

    var userId: String = ""

    var couponCode: String = ""

    // Accepts a value but does not store it
    fun setReservedTwo(value: String) {}

    var planName: String = ""

    var examName: String = ""

    var courseName: String = ""

    var pageName: String = ""

    var bannerText: String = ""

    var cta: String = ""

    var errorCode: String = ""

    var status: String = ""
}
