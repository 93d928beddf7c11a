package faculty

/**
 * An educator as the course video page shows them: photo, subjects, the figures of their pitch,
 * designation, coaching and short bio.
 */
data class CourseInfo2(
    val id: String,
    val name: String?,
    val imageLink: String?,
    val subjects: List<String>?,
    val pitchList: List<FacultyPitch>?,
    val designation: String?,
    val coaching: String,
    val shortBio: String?,
    val englishMedium: Boolean
)
