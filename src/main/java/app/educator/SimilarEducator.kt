package app.educator

/** One card of the "similar educators" row: who the educator is and the line that pitches them. */
data class SimilarEducator(
    val educatorId: String?,
    val educatorName: String?,
    val designation: String,
    val pitch: String?,
    val photo: String?,
    val howCanStudentsBenifitFromMe: String
)
