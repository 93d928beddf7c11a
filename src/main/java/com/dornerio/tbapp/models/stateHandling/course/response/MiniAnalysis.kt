package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The short result of an attempted module (test, quiz or practice), every figure as the server formats it. */
@Keep
data class MiniAnalysis(
    @SerializedName("accuracy")
    val accuracy: String?,
    @SerializedName("positiveMarks")
    val positiveMarks: String?,
    @SerializedName("negativeMarks")
    val negativeMarks: String?,
    @SerializedName("totalAccuracy")
    val totalAccuracy: String?,
    @SerializedName("accuracyColor")
    val accuracyColor: String?,
    @SerializedName("correct")
    val correct: String,
    @SerializedName("incorrect")
    val incorrect: String,
    @SerializedName("score")
    val score: String?,
    @SerializedName("scoreMassage")
    val scoreMassage: String?,
    @SerializedName("scoreTextColor")
    val scoreTextColor: String?,
    @SerializedName("skipped")
    val skipped: String,
    @SerializedName("partial")
    val partial: String? = null,
    @SerializedName("rank")
    val rank: String? = null,
    @SerializedName("totalStudents")
    val totalStudents: String? = null,
    @SerializedName("speed")
    val speed: String? = null
)
