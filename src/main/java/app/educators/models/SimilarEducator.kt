package app.educators.models

/** One card of the popular educators row: who the educator is and the figure that pitches them. */
data class SimilarEducator(
    val id: String,
    val name: String,
    val photo: String?,
    val pitchSummary: String?,
    val designation: String,
    val coaching: String
) {
    /** The names the popular educator card reads: the photo, the designation line and the pitch line. */
    val image: String?
        get() = photo

    val subtitle: String
        get() = designation

    val caption: String?
        get() = pitchSummary
}
