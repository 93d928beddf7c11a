/*
 * Carries one bookmark or unbookmark change for a question id within a named section.
 */
package com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved

import androidx.annotation.Keep

@Keep
data class SavedQuestionBookmarkUnbookmarkEvent(var isBookmark: Boolean, var questionId: String, var sectionName: String)
