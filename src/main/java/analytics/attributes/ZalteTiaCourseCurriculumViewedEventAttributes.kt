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
) {
    /** The product id (the goal's), by the name the course page sets. */
    var courseId: String
        get() = productID
        set(value) { productID = value }

    /** The product name (the goal's title). */
    var courseTitle: String
        get() = productName
        set(value) { productName = value }

    var source: String
        get() = screen
        set(value) { screen = value }

    /** A free user has not paid. */
    var isFreeUser: Boolean
        get() = !isPaid
        set(value) { isPaid = !value }

    /** The course id. */
    var paymentId: String
        get() = courseID
        set(value) { courseID = value }

    /** The course name. */
    var paymentSource: String
        get() = courseName
        set(value) { courseName = value }
}
