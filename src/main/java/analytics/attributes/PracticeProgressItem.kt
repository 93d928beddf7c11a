package analytics.attributes

/**
 * Mutable progress row. completed starts false and all strings start as "".
 */
class PracticeProgressItem {

    private var title: String = ""

    private var subtitle: String = ""

    private var imageUrl: String = ""

    private var actionLabel: String = ""

    private var actionUrl: String = ""

    private var completed: Boolean = false

    fun getActionLabel() = actionLabel

    fun getTitle() = title

    fun getSubtitle() = subtitle

    fun getImageUrl() = imageUrl

    fun getActionUrl() = actionUrl

    fun getCompleted() = completed

    fun setCompleted(completed: Boolean) {
        this.completed = completed
    }

    fun setActionLabel(actionLabel: String) {
        this.actionLabel = actionLabel
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setSubtitle(subtitle: String) {
        this.subtitle = subtitle
    }

    fun setImageUrl(imageUrl: String) {
        this.imageUrl = imageUrl
    }

    fun setActionUrl(actionUrl: String) {
        this.actionUrl = actionUrl
    }
}
