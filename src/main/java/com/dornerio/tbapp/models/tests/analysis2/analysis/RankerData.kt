package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One of a test's top rankers with their counts and their time (seconds) per question id. */
@Keep
data class RankerData(
    @SerializedName("marks") val marks: Double?,
    @SerializedName("accuracy") val accuracy: Double,
    @SerializedName("correctCount") val correctCount: Int,
    @SerializedName("incorrectCount") val incorrectCount: Int,
    @SerializedName("partialCount") val partialCount: Int,
    @SerializedName("totalAttemptedCount") val totalAttemptedCount: Int,
    @SerializedName("responses") val responses: HashMap<String, Response>
) {
    @Keep
    data class Response(
        @SerializedName("time") val time: Float?
    )
}
