package com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Stats of a question over all students: average and best time in seconds, how many students
 * took it and how many answered it right.
 */
@Keep
data class Stats(
    @SerializedName("averageTime") val averageTime: Double,
    @SerializedName("bestTime") val bestTime: Double,
    @SerializedName("totalStudents") val totalStudents: Double,
    @SerializedName("attempts") val attempts: Attempts
) {
    @Keep
    data class Attempts(
        @SerializedName("correct") val correct: Int
    )
}
