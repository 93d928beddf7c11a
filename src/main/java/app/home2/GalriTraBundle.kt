package app.home2

/**
 * What a goal's study-notes or practice list screen opens with: the goal, its theme images and the
 * subject the list is filtered to.
 */
data class GalriTraBundle(
    val goalId: String,
    val goalTitle: String,
    val pitchLightImage: String,
    val pitchDarkImage: String,
    val subjectId: String,
    val subjectTitle: String
)
