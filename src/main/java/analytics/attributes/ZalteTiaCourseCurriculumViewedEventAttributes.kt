package analytics.attributes

/**
 * Data class, so equality and copy() cover all six fields; screen defaults to "ZalteTia"
 * unless a caller overrides it.
 */
data class ZalteTiaCourseCurriculumViewedEventAttributes(
    var productID: String = "",
    var productName: String = "",
    var screen: String = "ZalteTia",
    var isPaid: Boolean = false,
    var courseID: String = "",
    var courseName: String = ""
)
