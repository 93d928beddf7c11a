package faculty

import com.dornerio.tbapp.models.tb_super.faculty.FacultySubject

/**
 * An educator as the course video page shows them: photo, subjects, the figures of their pitch,
 * designation, coaching and short bio.
 */
data class CourseInfo2(
    val id: String,
    val name: String?,
    val imageLink: String?,
    val subjects: List<FacultySubject>?,
    val pitchList: List<FacultyPitch>?,
    val designation: String?,
    val coaching: String,
    val shortBio: String?,
    val englishMedium: Boolean
)
