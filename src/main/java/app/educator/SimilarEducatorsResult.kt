package app.educator

/** The similar educators found for an educator page, in the server's order. */
data class SimilarEducatorsResult(
    val similarEducators: List<SimilarEducator>?
)
