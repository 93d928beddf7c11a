/*
 * Holds one practice section's title, id, subtitle, type, icon, button text, button URL, help text
 * and locked message. The nine fields are private, so Kotlin generates no property accessors and
 * no renamed JVM names are needed. The explicit get and set methods are the only access. Every
 * field starts as an empty string and takes any value given.
 */
package analytics.attributes

class PracticeSectionInfo {

    private var sectionTitle: String = ""

    private var sectionId: String = ""

    private var sectionSubtitle: String = ""

    private var sectionType: String = ""

    private var sectionIcon: String = ""

    private var buttonText: String = ""

    private var buttonUrl: String = ""

    private var helpText: String = ""

    /**
     * Stored on its own; no flag here records whether the section is locked.
     */
    private var lockedMessage: String = ""

    fun getLockedMessage() = lockedMessage

    fun getButtonText() = buttonText

    fun getSectionTitle() = sectionTitle

    fun getSectionType() = sectionType

    fun getSectionSubtitle() = sectionSubtitle

    fun getHelpText() = helpText

    fun getButtonUrl() = buttonUrl

    fun getSectionIcon() = sectionIcon

    fun getSectionId() = sectionId

    fun setLockedMessage(lockedMessage: String) {
        this.lockedMessage = lockedMessage
    }

    fun setButtonText(buttonText: String) {
        this.buttonText = buttonText
    }

    fun setSectionTitle(sectionTitle: String) {
        this.sectionTitle = sectionTitle
    }

    fun setSectionType(sectionType: String) {
        this.sectionType = sectionType
    }

    fun setSectionSubtitle(sectionSubtitle: String) {
        this.sectionSubtitle = sectionSubtitle
    }

    fun setHelpText(helpText: String) {
        this.helpText = helpText
    }

    fun setButtonUrl(buttonUrl: String) {
        this.buttonUrl = buttonUrl
    }

    fun setSectionIcon(sectionIcon: String) {
        this.sectionIcon = sectionIcon
    }

    fun setSectionId(sectionId: String) {
        this.sectionId = sectionId
    }
}
