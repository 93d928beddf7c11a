package com.dornerio.tbapp.models.tests.solutions.questionsResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One section of a submitted test: its result and its questions with the student's responses. */
@Keep
data class SectionsItem(
    @SerializedName("title") val title: String,
    @SerializedName(value = "SSNo", alternate = ["ssNo"]) val sectionNo: Int?,
    @SerializedName("isPersonality") val isPersonality: Boolean,
    @SerializedName("score") val score: Float,
    @SerializedName("totalMarks") val totalMarks: Float,
    @SerializedName("timeSpent") val timeSpent: Float,
    @SerializedName("totalTimeAllotted") val totalTimeAllotted: Float,
    @SerializedName("couldHaveAttempted") val couldHaveAttempted: Int?,
    @SerializedName("hasOptionalQuestions") val hasOptionalQuestions: Boolean,
    @SerializedName("responses") val responses: ArrayList<ResponsesItem>?,
    // The section's T-score, its maximum and the cutoff, which a test without T-scores leaves out.
    @SerializedName("tscore") val tscore: Float? = null,
    @SerializedName("maxTScore") val maxTScore: Float? = null,
    @SerializedName("cutoff") val cutoff: Float? = null,
    // Accuracy of the section as a percent (72.6 for 72.6 %).
    @SerializedName("accuracy") val accuracy: Float = 0f,
    @SerializedName("totalAttemptedCount") val totalAttemptedCount: Int = 0,
    @SerializedName("maxAttemptableCount") val maxAttemptableCount: Int? = null,
    @SerializedName("totalQuesCount") val totalQuesCount: Int = 0
) {
    /** The section's name as the navigation drawer keys its questions by. */
    val sectionTitle: String
        get() = title
}
