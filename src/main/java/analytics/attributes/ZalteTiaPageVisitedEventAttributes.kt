package analytics.attributes

/**
 * Every field has a default, and screen defaults to "ZalteTia", so the no-argument
 * constructor is valid.
 */
data class ZalteTiaPageVisitedEventAttributes(
    val productID: String = "",
    val productName: String = "",
    val screen: String = "ZalteTia",
    val productType: String = ""
)
