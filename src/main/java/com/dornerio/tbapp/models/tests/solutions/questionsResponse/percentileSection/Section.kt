/*
 * Gson reads one entry of PercentileSectionResponse's sectionalResult into this class. Every
 * property is nullable, so a key the server leaves out gives null rather than a zero that would
 * look like a real score. One Stats type holds both topperAnalysis and averageAnalysis. Keys must
 * match case exactly, so this class reads tScore while SectionsItem reads tscore.
 */
package com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One section's result: the student's own figures, rank and percentile, and the topper's and the
 * average figures (topperAnalysis, averageAnalysis). Times are in seconds.
 */
@Keep
data class Section(
    @SerializedName("_id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("rank") val rank: Int?,
    @SerializedName("totalStudents") val totalStudents: Int?,
    @SerializedName("percentile") val percentile: Float?,
    @SerializedName("score") val score: Float?,
    @SerializedName("accuracy") val accuracy: Float?,
    @SerializedName("correct") val correct: Float?,
    @SerializedName("incorrect") val incorrect: Float?,
    @SerializedName("partiallyCorrect") val partiallyCorrect: Float?,
    @SerializedName("attempt") val attempt: Int?,
    @SerializedName("timeSpent") val timeSpent: Float?,
    @SerializedName("tScore") val tScore: Float?,
    @SerializedName("maxScore") val maxScore: Float?,
    @SerializedName("totalQuesCount") val totalQuesCount: Int?,
    @SerializedName("totalTimeAllotted") val totalTimeAllotted: Float?,
    @SerializedName("doesContainPartialQues") val doesContainPartialQues: Boolean?,
    @SerializedName("topperAnalysis") val topperAnalysis: Stats?,
    @SerializedName("averageAnalysis") val averageAnalysis: Stats?
) {
    /**
     * Stats has no rank, percentile or question totals, only the figures that are compared with
     * the student's. Its attempt is a Float, unlike the Int attempt of Section, so it can hold a
     * non-whole count such as 12.5.
     */
    @Keep
    data class Stats(
        @SerializedName("score") val score: Float?,
        @SerializedName("accuracy") val accuracy: Float?,
        @SerializedName("correct") val correct: Float?,
        @SerializedName("incorrect") val incorrect: Float?,
        @SerializedName("partiallyCorrect") val partiallyCorrect: Float?,
        @SerializedName("attempt") val attempt: Float?,
        @SerializedName("timeSpent") val timeSpent: Float?,
        @SerializedName("tScore") val tScore: Float?
    )
}
