package analytics.attributes

/**
 * All four fields default to "" and reject null.
 */
class ShippingLabel {
    var recipient: String = ""
    var street: String = ""
    var townName: String = ""
    var countryCode: String = ""

    /** What the remove-target dialog reports: the exam, category, module and screen it ran on. */
    var exam: String = ""
    var categoryName: String = ""
    var module: String = ""
    var screen: String = ""
}
