package analytics.attributes

/**
 * setReserved keeps nothing; only header, footer and caption hold values.
 */
class PageSectionText {

    // Accepts a value but does not store it
    fun setReserved(value: String) {}

    var header: String = ""

    var footer: String = ""

    var caption: String = ""

}
