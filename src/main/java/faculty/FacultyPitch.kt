package faculty

/** One figure of an educator's pitch, such as "120 Selections". */
data class FacultyPitch(
    val count: String?,
    val type: String?
)
