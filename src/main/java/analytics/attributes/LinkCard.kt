package analytics.attributes

// LinkCard — title, url, icon, description
class LinkCard {
    /**
     * url is held as a plain string with no parsing.
     */
    var title: String = ""
    var url: String = ""
    var icon: String = ""
    var description: String = ""
}
