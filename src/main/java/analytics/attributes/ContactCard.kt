/*
 * Holds one contact's name, phone and email; only email cannot be null.
 */
package analytics.attributes

class ContactCard {
    var firstName: String? = ""
    var lastName: String? = ""
    var phone: String? = ""
    var email: String = ""
}
