package mitaro

/** The details section of an educator's page: qualifications, exams cleared, achievement, languages and subjects. */
data class FacultyDetails(
    val qualifications: String,
    val examsCleared: String,
    val achievement: String,
    val spokenLanguages: List<String>,
    val subjects: List<String?>?
)
