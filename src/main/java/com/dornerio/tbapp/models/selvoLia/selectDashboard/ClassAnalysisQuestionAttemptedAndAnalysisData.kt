package com.dornerio.tbapp.models.selvoLia.selectDashboard

/**
 * The select dashboard's row of questions attempted and accuracy: the student's figures, the
 * batch-best figures and, when comparison is on, the comparison texts (HTML).
 */
data class ClassAnalysisQuestionAttemptedAndAnalysisData(
    val myQuestionAttemptedCount: Int,
    val batchInBatchQuestionAttmptedCount: Int,
    val myAccuracy: Double,
    val batchInBatchAccuracy: Double,
    val showComparison: Boolean,
    val questionComparison: String?,
    val accuracyComparison: String?
)
