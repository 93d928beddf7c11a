package analytics.attributes

// SessionToken — token, userId, expiresAt
class SessionToken {
    var token: String = ""
    var userId: String = ""
    /**
     * Zero by default; a token with expiresAt 0 carries no expiry time.
     */
    var expiresAt: Long = 0L
}
