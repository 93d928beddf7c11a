package com.dornerio.tbapp.models.tests.zentaNo

import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionAllLangContent

/**
 * A question of the re-attempt screen: its id and number, how it was first answered, the question
 * and answer, the speed compared with the average (null without time data), whether the
 * calculator shows, its section, the share of students who got it right and its content in every
 * language.
 */
data class ZentaNoQuestionItem(
    val questionId: String,
    val questionNum: String,
    val attemptStatus: Questions.QuestionState,
    var question: Question,
    var response: Answer,
    val speedStatus: Questions.TimeState?,
    val showCalculator: Boolean,
    var sectionName: String,
    val correctStudentCount: String?,
    var savedQuestionAllLangContent: SavedQuestionAllLangContent?,
    val isPersonalityQuestion: Boolean
)
