package com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers

import androidx.annotation.Keep
import bg.c_2

/**
 * Time stats of a question over all students, in seconds.
 */
@Keep
data class Stats(
    @c_2("averageTime") val averageTime: Double,
    @c_2("bestTime") val bestTime: Double
)
