package analytics.attributes

/**
 * Data class whose screen defaults to "ZalteTia"; goal fields start empty.
 */
data class ZalteTiaCurriculumDownloadedEventAttributes(
    var productID: String = "",
    var productName: String = "",
    var screen: String = "ZalteTia",
    var goalId: String = "",
    var goalName: String = ""
)
