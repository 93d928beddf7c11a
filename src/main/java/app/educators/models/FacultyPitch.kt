package app.educators.models

/** One figure of an educator's pitch, such as "120 Selections": the count and its heading. */
data class FacultyPitch(
    val count: String?,
    val heading: String?
) {
    /** The heading, as the educator card labels the figure. */
    val label: String?
        get() = heading
}
