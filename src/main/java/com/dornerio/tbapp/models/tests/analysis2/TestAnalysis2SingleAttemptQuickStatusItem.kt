package com.dornerio.tbapp.models.tests.analysis2

import com.dornerio.tbapp.models.tests.analysis2.tests.CutOffsItem

/**
 * The quick stats card of a test analysis: rank out of the students, score out of the maximum,
 * accuracy, attempted out of total questions, percentile, the average and best scores (formatted),
 * whether a cut-off was cleared and the cut-offs, and the T-score of an ASM test.
 */
data class TestAnalysis2SingleAttemptQuickStatusItem(
    val securedRank: Int,
    val totalStudents: Int?,
    val scoreSecured: Float,
    val totalScore: Float?,
    val accuracy: String,
    val attemptedQuesCount: Int,
    val totalQuesCount: Int,
    val percentile: String,
    val avgScore: String,
    val bestScore: String,
    val isCutOffCleared: Boolean,
    val overAllCutOffList: List<CutOffsItem>,
    val isASM: Boolean,
    val tScore: Float?
)
