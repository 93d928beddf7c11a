package com.dornerio.tbapp.models.tests.solutions.drawer

import com.dornerio.tbapp.models.misc.Questions

/**
 * A question of the solutions navigation drawer: its id and number, how it was answered, its text,
 * whether it is bookmarked (isBookmarked, also named bookmarked), its section and whether it is a
 * personality question.
 */
data class TestSolutionNavDrawerQuestionItem(
    val quesId: String,
    val quesNum: String,
    val attemptState: Questions.QuestionState,
    val questionContent: String,
    var isBookmarked: Boolean,
    val sectionTitle: String,
    val isPersonalityQuestion: Boolean
) {
    var bookmarked: Boolean
        get() = isBookmarked
        @JvmName("updateBookmarked")
        set(value) {
            isBookmarked = value
        }
}
