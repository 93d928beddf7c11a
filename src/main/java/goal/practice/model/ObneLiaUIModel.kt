/*
 * Describes one practice entry by id, heading and an optional question count string.
 */
package goal.practice.model

data class ObneLiaUIModel(
    val practiceId: String,
    val practiceHeading: String,
    val questionCount: String?,
)
