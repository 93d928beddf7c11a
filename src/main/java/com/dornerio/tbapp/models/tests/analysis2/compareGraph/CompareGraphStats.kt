package com.dornerio.tbapp.models.tests.analysis2.compareGraph

/**
 * One row (you, topper or average) of the compare graph: score, accuracy (%), question counts,
 * time in minutes and the T-score of an ASM test.
 */
data class CompareGraphStats(
    val name: String,
    val image: String,
    val score: Float,
    val accuracy: Float,
    val incorrect: Int,
    val correct: Int,
    val time: Float,
    val attempts: Int,
    val partial: Int,
    val tScore: Int?
)
