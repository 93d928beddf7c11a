package analytics.attributes

import java.util.ArrayList

/**
 * rating defaults to 1.0, not zero; tags holds any type of element.
 */
class ResponseData {
    var title: String = ""
    var rating: Double = 1.0
    var author: String = ""
    var publisher: String = ""
    var language: String = ""
    var format: String = ""
    var source: String = ""
    var region: String = ""
    var category: String = ""
    var url: String = ""
    var tags: ArrayList<Any> = arrayListOf()
    var description: String = ""
    var summary: String = ""

    /** The product's name, kept as the description. */
    fun validateLabel(label: String) {
        description = label
    }

    /** The product's type, kept as the summary. */
    fun validateSummary(summary: String) {
        this.summary = summary
    }
}
