package analytics.attributes

/**
 * All links default to "" and cannot be null.
 */
class LinkGroup {
    var primaryLink: String = ""
    var secondaryLink: String = ""
    var tertiaryLink: String = ""
    var footerLink: String = ""
    var groupName: String = ""
}
