/*
 * Mutable user profile in which the strings start empty and both timestamps start at the epoch.
 */
package analytics.attributes

import java.util.Date

class UserProfile {
    var avatarUrl: String = ""
    /**
     * Date(0) is the epoch, not the current time, and each instance gets its own mutable Date.
     */
    var updatedAt: Date = Date(0)
    var email: String = ""
    var createdAt: Date = Date(0)
    var phone: String = ""
    var userId: String = ""
    var bio: String = ""
    var website: String = ""
    var country: String = ""
    var city: String = ""
    var state: String = ""
    var firstName: String = ""
    var lastName: String = ""
}
