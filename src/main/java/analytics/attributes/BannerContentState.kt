/*
 * Holds eight mutable banner text fields, all starting as empty strings.
 */
package analytics.attributes

class BannerContentState {
    var headline = ""
    var bodyText = ""
    var imageUrl = ""
    var iconName = ""
    var badgeText = ""
    var ctaText = ""
    var footnote = ""
    var tagline = ""
}
