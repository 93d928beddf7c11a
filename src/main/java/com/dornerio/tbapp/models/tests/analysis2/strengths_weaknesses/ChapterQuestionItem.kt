package com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses

import com.dornerio.tbapp.models.misc.Questions

/** A question of a chapter in the strengths card: its number, id, test and how it was answered. */
data class ChapterQuestionItem(
    val questionNumber: String,
    val questionId: String,
    val tId: String,
    val questionStatus: Questions.QuestionState,
    val tName: String,
    val language: String
)
