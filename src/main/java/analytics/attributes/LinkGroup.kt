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

    // The page-view fields of the current-affairs cards: the card's date and title, how many
    // cards were passed since the last report, the category and the page language. Gson reports
    // the fields; they are set through the setters below.
    private var date: String? = null
    private var title: String? = null
    private var count: String? = null
    private var category: String? = null
    private var language: String? = null

    fun setDate(date: String?) { this.date = date }
    fun setTitle(title: String?) { this.title = title }
    fun setCount(count: String?) { this.count = count }
    fun setCategory(category: String?) { this.category = category }
    fun setLanguage(language: String?) { this.language = language }
}
