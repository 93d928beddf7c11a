package analytics.attributes

// UserProfileSummary — userName, displayName, avatarUrl, bio, location
class UserProfileSummary {
    /**
     * All fields start empty, so a blank displayName is possible.
     */
    var userName: String = ""
    var displayName: String = ""
    var avatarUrl: String = ""
    var bio: String = ""
    var location: String = ""
}
