package mitaro

/** A course card of a goal's or educator's course list. */
data class CourseItem(
    val id: String?,
    val titles: String?,
    val logo: String?,
    val videoCount: String,
    val category: String?,
    val instructorName: String? = null,
    val language: String? = null,
    val courseType: String? = null
) {
    /** The course's title ([titles]), by the name the educator page reads. */
    val name: String?
        get() = titles

    /** The course's logo ([logo]), by the name the educator page reads. */
    val imageUrl: String?
        get() = logo

    /** The count the card shows under the title ([videoCount]), by the educator page's name. */
    val validity: String
        get() = videoCount

    /** The course id, or "" when it is missing (the list key and the course opened). */
    fun courseId(): String = id.orEmpty()
}
