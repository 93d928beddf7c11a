package analytics.attributes

/**
 * setReserved keeps nothing; only the three text fields hold values.
 */
class ContentSectionText {

    var bodyText: String = ""

    var headline: String = ""

    var footnote: String = ""

    // Accepts a value but does not store it
    fun setReserved(value: String) {}

}
