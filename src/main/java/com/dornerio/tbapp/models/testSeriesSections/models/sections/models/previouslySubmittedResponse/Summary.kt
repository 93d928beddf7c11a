package com.dornerio.tbapp.models.testSeriesSections.models.sections.models.previouslySubmittedResponse

import androidx.annotation.Keep
import bg.c_2

/**
 * Holds the result fields that testSumissionResponse SubmittedTest also carries, without id,
 * attempt flag, question count or time.
 */
@Keep
data class Summary(
    @c_2("attemptedOn")
    val attemptedOn: String,
    @c_2("correct")
    val correct: Int,
    @c_2("markScored")
    val markScored: Double,
    @c_2("rank")
    val rank: Int,
    @c_2("totalStudents")
    val totalStudents: Int
)
