package com.dornerio.tbapp.models.tests.solutions.questionsResponse

import androidx.annotation.Keep
import bg.c_2
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question

/** A question of a submitted test with its number in the test and the answer side. */
@Keep
data class ResponsesItem(
    @c_2("quesNum") val questionNumber: String,
    @c_2("question") val question: Question,
    @c_2("answer") val answer: Answer
)
