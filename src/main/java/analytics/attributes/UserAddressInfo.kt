/*
 * Mutable user name, contact and address fields, each starting as an empty string.
 */
package analytics.attributes

class UserAddressInfo {
    var userAddress: String = ""
    var userState: String = ""
    var userCountry: String = ""
    var userName: String = ""
    var userPhone: String = ""
    var userEmail: String = ""
    var userCity: String = ""
}
