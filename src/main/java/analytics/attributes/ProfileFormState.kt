/*
 * Holds nine mutable profile strings, with pincode kept as text, each initially empty.
 */
package analytics.attributes

class ProfileFormState {
    var firstName = ""
    var lastName = ""
    var email = ""
    var pincode = ""
    var landmark = ""
    var street = ""
    var city = ""
    var state = ""
    var country = ""
}
