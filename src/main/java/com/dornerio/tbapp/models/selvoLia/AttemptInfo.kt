package com.dornerio.tbapp.models.selvoLia

/** How many questions of a module's attempt were answered correctly, incorrectly or skipped. */
data class AttemptInfo(
    val correct: Int?,
    val incorrect: Int?,
    val skipped: Int?
)
