package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep
import bg.c_2

/** One of a test's top rankers with their counts and their time (seconds) per question id. */
@Keep
data class RankerData(
    @c_2("marks") val marks: Double?,
    @c_2("accuracy") val accuracy: Double,
    @c_2("correctCount") val correctCount: Int,
    @c_2("incorrectCount") val incorrectCount: Int,
    @c_2("partialCount") val partialCount: Int,
    @c_2("totalAttemptedCount") val totalAttemptedCount: Int,
    @c_2("responses") val responses: HashMap<String, Response>
) {
    @Keep
    data class Response(
        @c_2("time") val time: Float?
    )
}
