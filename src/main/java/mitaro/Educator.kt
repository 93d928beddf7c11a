package mitaro

/** An educator's profile as the educator page and profile sheet show it. */
data class Educator(
    val name: String,
    val overview: String,
    val photo: String,
    val isSuperEducator: Boolean,
    val fullBiO: String,
    val spokenLanguages: List<String>,
    val qualifications: String,
    val designation: String,
    val examsCleared: String,
    val achievement: String,
    val subjects: ArrayList<String?>?,
    val moreSubjects: Int,
    val introVideo: String?,
    val isFollowing: Boolean,
    val coachingInstitute: String?
)
