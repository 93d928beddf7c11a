/*
 * Mutable address holder whose four String fields all start empty.
 */
package analytics.attributes

class AddressInfo {
    var zip: String = ""
    var state: String = ""
    var country: String = ""
    var street: String = ""
}
