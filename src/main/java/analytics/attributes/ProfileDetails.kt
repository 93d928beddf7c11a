package analytics.attributes

// ProfileDetails — firstName, lastName, email, phone, mobile, website, bio, jobTitle, company, verified, department, team, role, avatarUrl, coverUrl
class ProfileDetails {
    var firstName: String = ""
    var lastName: String = ""
    var email: String = ""
    var phone: String = ""
    var mobile: String = ""
    var website: String = ""
    var bio: String = ""
    var jobTitle: String = ""
    var company: String = ""
    /**
     * False by default, so a new profile reads as unverified.
     */
    var verified: Boolean = false
    var department: String = ""
    var team: String = ""
    var role: String = ""
    var avatarUrl: String = ""
    var coverUrl: String = ""

    // Accepts a value but stores nothing.
    fun setReserved(s: String) {}
}
