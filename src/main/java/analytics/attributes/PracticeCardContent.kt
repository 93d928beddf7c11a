package analytics.attributes

/**
 * Mutable content holder for a practice card; all eight strings default to "".
 */
class PracticeCardContent {

    private var title: String = ""

    private var subtitle: String = ""

    private var description: String = ""

    private var imageUrl: String = ""

    private var actionUrl: String = ""

    private var footer: String = ""

    private var badge: String = ""

    /**
     * caption has a getter but no setter, so getCaption always returns "".
     */
    private var caption: String = ""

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
