package analytics.attributes

/**
 * All fields are non-null and default to "".
 */
class AddressBlock {
    var line1: String = ""
    var line2: String = ""
    var city: String = ""
    var postalCode: String = ""

    // The masterclass series page event (MasterclassSeriesVisitedEvent) reads the four fields as
    // the series id, source, series title and target title.
    fun setMasterclassId(id: String) { line1 = id }
    fun setSource(source: String) { line2 = source }
    fun setSeriesTitle(title: String) { city = title }
    fun setTargetTitle(title: String) { postalCode = title }
}
