package com.dornerio.tbapp.models.practice.models

/**
 * The score card of a practice reattempt screen: the status message for the student's stages,
 * the score, and the text of the reattempt button.
 */
data class ReattemptScore(
    val remark: String,
    val score: Score,
    val buttonTitle: String
) {
    /** Accuracy (percent) and speed (seconds per question), their stages (0-3) and their targets. */
    data class Score(
        val accuracy: Float,
        val speed: Float,
        val accuracyStage: Int,
        val speedStage: Int,
        val targetAccuracy: Float,
        val targetSpeed: Float
    )
}
