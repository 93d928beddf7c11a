package com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection

import androidx.annotation.Keep
import bg.c_2

/**
 * One section's result: the student's own figures, rank and percentile, and the topper's and the
 * average figures (topperAnalysis, averageAnalysis). Times are in seconds.
 */
@Keep
data class Section(
    @c_2("_id") val id: String?,
    @c_2("title") val title: String?,
    @c_2("rank") val rank: Int?,
    @c_2("totalStudents") val totalStudents: Int?,
    @c_2("percentile") val percentile: Float?,
    @c_2("score") val score: Float?,
    @c_2("accuracy") val accuracy: Float?,
    @c_2("correct") val correct: Float?,
    @c_2("incorrect") val incorrect: Float?,
    @c_2("partiallyCorrect") val partiallyCorrect: Float?,
    @c_2("attempt") val attempt: Int?,
    @c_2("timeSpent") val timeSpent: Float?,
    @c_2("tScore") val tScore: Float?,
    @c_2("maxScore") val maxScore: Float?,
    @c_2("totalQuesCount") val totalQuesCount: Int?,
    @c_2("totalTimeAllotted") val totalTimeAllotted: Float?,
    @c_2("doesContainPartialQues") val doesContainPartialQues: Boolean?,
    @c_2("topperAnalysis") val topperAnalysis: Stats?,
    @c_2("averageAnalysis") val averageAnalysis: Stats?
) {
    @Keep
    data class Stats(
        @c_2("score") val score: Float?,
        @c_2("accuracy") val accuracy: Float?,
        @c_2("correct") val correct: Float?,
        @c_2("incorrect") val incorrect: Float?,
        @c_2("partiallyCorrect") val partiallyCorrect: Float?,
        @c_2("attempt") val attempt: Float?,
        @c_2("timeSpent") val timeSpent: Float?,
        @c_2("tScore") val tScore: Float?
    )
}
