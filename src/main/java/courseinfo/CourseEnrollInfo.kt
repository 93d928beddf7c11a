package courseinfo

/** A course the dashboard opens, and whether the student is enrolled in it. */
data class CourseEnrollInfo(
    val courseId: String,
    val isEnrolled: Boolean
)
