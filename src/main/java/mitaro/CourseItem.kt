package mitaro

/** A course card of a goal's or educator's course list. */
data class CourseItem(
    val id: String?,
    val titles: String?,
    val logo: String?,
    val videoCount: String,
    val category: String?,
    val instructorName: String? = null,
    val language: String? = null
)
