package com.dornerio.tbapp.models.tests.attempt

/**
 * One section in the attempt's question navigator: its name, the counts of questions marked for
 * review, attempted, unattempted and unseen, its question rows, its number and the current
 * section, which of the four time-sharing and sectional-submit cases the test is in, whether it is
 * the grid form, and, for a section with optional questions, how many may be attempted.
 */
data class TestAttemptNavigationSectionData(
    val sectionName: String = "",
    val markedCount: Int = 0,
    val attemptedCount: Int = 0,
    val unattemptedCount: Int = 0,
    val unseenCount: Int = 0,
    val data: MutableList<Any> = mutableListOf(),
    val sectionNumber: Int = 0,
    val currentSectionNumber: Int = 0,
    val timeSharedAndSectionalSubmitNotAllowed: Boolean = false,
    val timeSharedAndSectionalSubmitAllowed: Boolean = false,
    val timeNotSharedAndSectionalSubmitAllowed: Boolean = false,
    val timeNotSharedAndSectionalSubmitNotAllowed: Boolean = false,
    val isGridView: Boolean = false,
    val hasOptionalQuestions: Boolean = false,
    val maxAttemtableQuestions: Int = 0
)
