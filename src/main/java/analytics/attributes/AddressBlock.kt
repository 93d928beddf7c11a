package analytics.attributes

/**
 * All fields are non-null and default to "".
 */
class AddressBlock {
    var line1: String = ""
    var line2: String = ""
    var city: String = ""
    var postalCode: String = ""
}
