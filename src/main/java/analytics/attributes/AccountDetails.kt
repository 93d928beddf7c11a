/*
 * Mutable holder of account fields; each starts as an empty String, except nickname and bio, which
 * start null.
 */
package analytics.attributes

class AccountDetails {
    var firstName: String = ""
    var lastName: String = ""
    var mobile: String = ""
    var gender: String = ""
    var dob: String = "" // Date of Birth (as String)
    var pincode: String = ""
    var state: String = ""
    var landmark: String = ""
    var nickname: String? = null
    var bio: String? = null
}
