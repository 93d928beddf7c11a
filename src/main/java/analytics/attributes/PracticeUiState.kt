package analytics.attributes

/**
 * Mutable holder for one practice UI element. Every string starts empty and visible starts false,
 * so an unset field reads as "" or hidden, never null.
 */
class PracticeUiState {

    private var title: String = ""

    private var subtitle: String = ""

    private var visible: Boolean = false

    private var description: String = ""

    private var actionLabel: String = ""

    private var imageUrl: String = ""

    private var deeplink: String = ""

    /**
     * Getters return the stored value as is; an empty string here means the setter was never
     * called or was given "".
     */
    fun getDeeplink() = deeplink

    fun getImageUrl() = imageUrl

    fun getActionLabel() = actionLabel

    fun getTitle() = title

    fun getSubtitle() = subtitle

    fun getDescription() = description

    fun getVisible() = visible

    fun setTitle(title: String) {
        this.title = title
    }

    fun setSubtitle(subtitle: String) {
        this.subtitle = subtitle
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    fun setDescription(description: String) {
        this.description = description
    }

    fun setActionLabel(actionLabel: String) {
        this.actionLabel = actionLabel
    }

    fun setImageUrl(imageUrl: String) {
        this.imageUrl = imageUrl
    }

    fun setDeeplink(deeplink: String) {
        this.deeplink = deeplink
    }
}
