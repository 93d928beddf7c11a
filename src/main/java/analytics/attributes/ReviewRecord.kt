package analytics.attributes

/**
 * Every field is non-null with a default, so a fresh record is complete: empty strings and
 * verified false.
 */
class ReviewRecord {

    var productName: String = ""
    var rating: String = ""
    var comment: String = ""
    var reviewer: String = ""
    var verified: Boolean = false
    var createdAt: String = ""
    var title: String = ""
    var status: String = ""
    var category: String = ""
    var imageUrl: String = ""
    var source: String = ""
    var region: String = ""
}
