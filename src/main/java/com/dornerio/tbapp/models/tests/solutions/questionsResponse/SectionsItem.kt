package com.dornerio.tbapp.models.tests.solutions.questionsResponse

import androidx.annotation.Keep
import bg.c_2

/** One section of a submitted test: its result and its questions with the student's responses. */
@Keep
data class SectionsItem(
    @c_2("title") val title: String,
    @c_2(value = "SSNo", alternate = ["ssNo"]) val sectionNo: Int?,
    @c_2("isPersonality") val isPersonality: Boolean,
    @c_2("score") val score: Float,
    @c_2("totalMarks") val totalMarks: Float,
    @c_2("timeSpent") val timeSpent: Float,
    @c_2("totalTimeAllotted") val totalTimeAllotted: Float,
    @c_2("couldHaveAttempted") val couldHaveAttempted: Int?,
    @c_2("hasOptionalQuestions") val hasOptionalQuestions: Boolean,
    @c_2("responses") val responses: ArrayList<ResponsesItem>?,
    // The section's T-score, its maximum and the cutoff, which a test without T-scores leaves out.
    @c_2("tscore") val tscore: Float? = null,
    @c_2("maxTScore") val maxTScore: Float? = null,
    @c_2("cutoff") val cutoff: Float? = null,
    // Accuracy of the section as a percent (72.6 for 72.6 %).
    @c_2("accuracy") val accuracy: Float = 0f,
    @c_2("totalAttemptedCount") val totalAttemptedCount: Int = 0,
    @c_2("maxAttemptableCount") val maxAttemptableCount: Int? = null,
    @c_2("totalQuesCount") val totalQuesCount: Int = 0
) {
    /** The section's name as the navigation drawer keys its questions by. */
    val sectionTitle: String
        get() = title
}
