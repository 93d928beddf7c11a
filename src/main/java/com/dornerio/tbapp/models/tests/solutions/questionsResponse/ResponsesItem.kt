package com.dornerio.tbapp.models.tests.solutions.questionsResponse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question
import com.google.gson.annotations.SerializedName

/** A question of a submitted test with its number in the test and the answer side. */
@Keep
data class ResponsesItem(
    @SerializedName("quesNum") val questionNumber: String,
    @SerializedName("question") val question: Question,
    @SerializedName("answer") val answer: Answer
)
