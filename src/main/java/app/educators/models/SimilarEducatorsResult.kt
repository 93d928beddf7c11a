package app.educators.models

/** The educators of a row of educator cards, in the server's order. */
data class SimilarEducatorsResult(
    val educators: List<SimilarEducator>
)
