package com.dornerio.tbapp.ca_module.model

/** The student's result on the daily quiz of one date. */
data class QuizDetail(
    val submitted: Boolean = false,
    val correct: Int = 0,
    val incorrect: Int = 0,
    val skipped: Int = 0
) {
    /** True while no question has been answered or skipped yet. */
    val isEmpty: Boolean
        get() = correct + incorrect + skipped == 0
}
