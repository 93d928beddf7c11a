package app.educators.models

import com.dornerio.tbapp.models.tb_super.faculty.FacultySubject

/** An educator of a subject tab of the educators page: profile, pitch figures and subjects. */
data class CourseInfo2(
    val id: String,
    val photo: String?,
    val name: String,
    val description: String?,
    val pitch: List<FacultyPitch>?,
    val subjects: List<FacultySubject>?,
    val designation: String,
    val coaching: String
) {
    /** The names the educator card reads: the photo, the coaching institute and the pitch figures. */
    val imageUrl: String?
        get() = photo

    val institute: String
        get() = coaching

    val stats: List<FacultyPitch>
        get() = pitch.orEmpty()
}
