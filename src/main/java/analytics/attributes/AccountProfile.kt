/*
 * Holds one account's profile as mutable properties; text starts empty, flags start false and
 * joinedDate starts null, so a new instance reads as blank.
 */
package analytics.attributes

import java.util.Date

class AccountProfile {

    var joinedDate: Date? = null
    var firstName: String = ""
    var lastName: String = ""
    var email: String = ""
    var phone: String = ""
    var nickname: String = ""

    var middleName: String? = ""
    var country: String = ""
    var addressLine: String = ""
    var postalCode: String? = ""
    var avatarUrl: String? = ""
    var active: Boolean = false
    var title: String? = ""
    var language: String? = ""
    var timezone: String? = ""

    var status: String? = ""
    var department: String? = ""
    var gender: String? = ""
    var role: String? = ""
    var premium: Boolean? = false
    /**
     * Settable only inside this class, which never reassigns it, so it always reads as the empty
     * string.
     */
    var website: String = ""
        private set
    var accountType : String = ""

    var displayName: String = ""
}
