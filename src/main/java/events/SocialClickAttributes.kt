package events

/**
 * A tap on an educator's social link: what was tapped, the educator it belongs to and the app.
 */
class SocialClickAttributes {
    var action: String? = null
    var title: String? = null
    var socialApp: String? = null
}
