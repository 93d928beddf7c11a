package com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers

import androidx.annotation.Keep
import bg.c_2

/**
 * Stats of a question over all students: average and best time in seconds, how many students
 * took it and how many answered it right.
 */
@Keep
data class Stats(
    @c_2("averageTime") val averageTime: Double,
    @c_2("bestTime") val bestTime: Double,
    @c_2("totalStudents") val totalStudents: Double,
    @c_2("attempts") val attempts: Attempts
) {
    @Keep
    data class Attempts(
        @c_2("correct") val correct: Int
    )
}
