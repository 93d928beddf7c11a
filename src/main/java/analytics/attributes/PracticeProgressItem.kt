/*
 * Holds one practice progress row: five text fields and a completed flag, each with explicit get
 * and set methods beside its property. The flag can also be read and written under a second name,
 * isCompleted. That property stores nothing of its own and forwards to completed.
 */
package analytics.attributes

class PracticeProgressItem {

    @get:JvmName("getTitleValue") @set:JvmName("setTitleValue") var title: String = ""

    @get:JvmName("getSubtitleValue") @set:JvmName("setSubtitleValue") var subtitle: String = ""

    @get:JvmName("getImageUrlValue") @set:JvmName("setImageUrlValue") var imageUrl: String = ""

    @get:JvmName("getActionLabelValue") @set:JvmName("setActionLabelValue") var actionLabel: String = ""

    @get:JvmName("getActionUrlValue") @set:JvmName("setActionUrlValue") var actionUrl: String = ""

    /**
     * The single stored flag; reading isCompleted returns this value and writing isCompleted
     * changes it.
     */
    @get:JvmName("getCompletedValue") @set:JvmName("setCompletedValue") var completed: Boolean = false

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

    /** [completed], by the name the educator page sets it by. */
    @set:JvmName("setIsCompleted")
    var isCompleted: Boolean
        get() = completed
        set(value) {
            // Writes through to completed. On the JVM the setter is named setIsCompleted because
            // the default name for an is-prefixed property, setCompleted, is already taken by the
            // explicit method above.
            completed = value
        }
}
