package com.dornerio.tbapp.models.myAnswer

import androidx.annotation.Keep
import com.dornerio.tbapp.models.doubts.answer.AnswersItem
import com.google.gson.annotations.SerializedName

/** One of the student's answers: the doubt, the answer and its posting time. */
@Keep
data class DoubtsItem(
    @SerializedName("doubt")
    val doubt: com.dornerio.tbapp.models.misc.DoubtsItem,
    @SerializedName("answer")
    val answer: AnswersItem,
    @SerializedName("answerCount")
    val answerCount: Int?,
    @SerializedName("answerId")
    val answerId: String?,
    @SerializedName("on")
    val on: String?
)
