/*
 * Describes one promoted faculty media item, with optional image, action, course, video and
 * promo-lesson references.
 */
package coursepage

data class FacultyPromotedMedia(
    val facultyId: String?,
    val image: String? = null,
    val type: String?,
    val action: String? = null,
    val courseId: String? = null,
    val videoId: String? = null,
    val promoEntityLessonId: String? = null,
)
