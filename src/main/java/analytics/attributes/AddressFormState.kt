/*
 * Holds six mutable address text fields, each starting as an empty string.
 */
package analytics.attributes

class AddressFormState {
    var addressLine1 = ""
    var addressLine2 =""
    var city =""
    var state =""
    var postalCode = ""
    var country =""
}
