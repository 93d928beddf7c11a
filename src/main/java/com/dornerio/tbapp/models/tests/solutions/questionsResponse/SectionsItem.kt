package com.dornerio.tbapp.models.tests.solutions.questionsResponse

import androidx.annotation.Keep
import bg.c_2

/** One section of a submitted test: its result and its questions with the student's responses. */
@Keep
data class SectionsItem(
    @c_2("title") val title: String,
    @c_2("sNo") val sectionNo: Int?,
    @c_2("isPersonality") val isPersonality: Boolean,
    @c_2("score") val score: Float,
    @c_2("totalMarks") val totalMarks: Float,
    @c_2("timeSpent") val timeSpent: Float,
    @c_2("totalTimeAllotted") val totalTimeAllotted: Float,
    @c_2("couldHaveAttempted") val couldHaveAttempted: Int?,
    @c_2("hasOptionalQuestions") val hasOptionalQuestions: Boolean,
    @c_2("responses") val responses: ArrayList<ResponsesItem>?
) {
    /** The section's name as the navigation drawer keys its questions by. */
    val sectionTitle: String
        get() = title
}
