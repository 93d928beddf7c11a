package com.dornerio.tbapp.models.tests.solutions.drawer

/**
 * A section's header in the solutions navigation drawer: its title, the percentage of its
 * questions attempted, the saved, correct, incorrect and unattempted counts, the partially
 * correct count (null when the section has no multi-correct questions) and whether its questions
 * are shown under it.
 */
data class TestSolutionNavDrawerSectionItem(
    val sectionTitle: String,
    val totalSectionProgress: Int,
    var savedCount: Int,
    val correctCount: Int?,
    val incorrectCount: Int?,
    val partialCorrectCount: Int?,
    val unattemptedCount: Int?,
    var isOpened: Boolean
)
