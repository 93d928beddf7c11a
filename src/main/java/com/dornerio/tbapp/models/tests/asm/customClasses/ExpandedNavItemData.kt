package com.dornerio.tbapp.models.tests.asm.customClasses

/**
 * A section's row in the ASM test's navigation drawer, expanded (the current section): its title, the
 * percentage of its questions attempted, and the attempted, marked and unattempted counts as text.
 */
data class ExpandedNavItemData(
    val sectionName: String,
    val sectionProgress: Int,
    val attemptedQuestions: String,
    val markedQuestions: String,
    val unattemptedQuestions: String
)
