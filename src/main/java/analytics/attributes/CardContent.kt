package analytics.attributes

// CardContent — heading, caption, body, footer, iconName, colorHex, imageUrl, badge
class CardContent {
    var heading: String = ""
    var caption: String = ""
    var body: String = ""
    var footer: String = ""
    var iconName: String = ""
    /**
     * colorHex is a plain string; its format is not checked here.
     */
    var colorHex: String = ""
    var imageUrl: String = ""
    var badge: String = ""
}
