/*
 * Mutable contact record with five String fields, each starting empty.
 */
package analytics.attributes

class ContactInfo {
    var name: String = ""
    var email: String = ""
    var phone: String = ""
    var address: String = ""
    var city: String = ""
}
