/*
 * Holds the state a practice screen shows: title, subtitle, description, action label, image,
 * deeplink and a visible flag. Each of these has a property renamed on the JVM and explicit get
 * and set methods. Six further fields at the end are plain properties with default accessor names
 * and no explicit methods. All strings start empty and both flags start false.
 */
package analytics.attributes

class PracticeUiState {

    @get:JvmName("getTitleValue") @set:JvmName("setTitleValue") var title: String = ""

    @get:JvmName("getSubtitleValue") @set:JvmName("setSubtitleValue") var subtitle: String = ""

    /**
     * False by default, so it reads false until setVisible or the property sets it.
     */
    @get:JvmName("getVisibleValue") @set:JvmName("setVisibleValue") var visible: Boolean = false

    @get:JvmName("getDescriptionValue") @set:JvmName("setDescriptionValue") var description: String = ""

    @get:JvmName("getActionLabelValue") @set:JvmName("setActionLabelValue") var actionLabel: String = ""

    @get:JvmName("getImageUrlValue") @set:JvmName("setImageUrlValue") var imageUrl: String = ""

    @get:JvmName("getDeeplinkValue") @set:JvmName("setDeeplinkValue") var deeplink: String = ""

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

    /** Fields of the course-visit event (goal title, course id and title, source, flag, category). */
    var fileName: String = ""
    /**
     * These properties have no JvmName, so Java sees the usual getUrl, setUrl and so on; no
     * explicit methods here share those names.
     */
    var url: String = ""
    var filePath: String = ""
    var extraData: String = ""
    /**
     * A Boolean defaulting to false, unlike the String fields beside it.
     */
    var duration: Boolean = false
    var subCategory: String = ""
}
