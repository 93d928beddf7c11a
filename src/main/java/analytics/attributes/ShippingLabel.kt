package analytics.attributes

/**
 * All four fields default to "" and reject null.
 */
class ShippingLabel {
    var recipient: String = ""
    var street: String = ""
    var townName: String = ""
    var countryCode: String = ""
}
