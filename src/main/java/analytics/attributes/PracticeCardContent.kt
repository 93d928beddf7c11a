/*
 * Holds the text and links of one practice card in eight String fields that all start empty. Every
 * field has an explicit getter, but only seven have explicit setters; caption is written only
 * through its property.
 */
package analytics.attributes

class PracticeCardContent {

    @get:JvmName("getTitleValue") @set:JvmName("setTitleValue") var title: String = ""

    @get:JvmName("getSubtitleValue") @set:JvmName("setSubtitleValue") var subtitle: String = ""

    @get:JvmName("getDescriptionValue") @set:JvmName("setDescriptionValue") var description: String = ""

    @get:JvmName("getImageUrlValue") @set:JvmName("setImageUrlValue") var imageUrl: String = ""

    @get:JvmName("getActionUrlValue") @set:JvmName("setActionUrlValue") var actionUrl: String = ""

    @get:JvmName("getFooterValue") @set:JvmName("setFooterValue") var footer: String = ""

    @get:JvmName("getBadgeValue") @set:JvmName("setBadgeValue") var badge: String = ""

    /**
     * Only the getter is renamed, because getCaption below would clash with it. The setter keeps
     * its default JVM name setCaption, since no method of that name is declared.
     */
    @get:JvmName("getCaptionValue") var caption: String = ""

    fun getBadge() = badge

    fun getDescription() = description

    fun getImageUrl() = imageUrl

    fun getTitle() = title

    fun getSubtitle() = subtitle

    fun getFooter() = footer

    fun getCaption() = caption

    fun getActionUrl() = actionUrl

    fun setBadge(badge: String) {
        this.badge = badge
    }

    fun setDescription(description: String) {
        this.description = description
    }

    fun setImageUrl(imageUrl: String) {
        this.imageUrl = imageUrl
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setSubtitle(subtitle: String) {
        this.subtitle = subtitle
    }

    fun setFooter(footer: String) {
        this.footer = footer
    }

    fun setActionUrl(actionUrl: String) {
        this.actionUrl = actionUrl
    }
}
