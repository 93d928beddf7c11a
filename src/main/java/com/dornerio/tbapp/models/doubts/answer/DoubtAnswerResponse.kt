package com.dornerio.tbapp.models.doubts.answer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A page of a doubt's answers, with its top answers. */
@Keep
data class DoubtAnswerResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: Data?
) {
    @Keep
    data class Data(
        @SerializedName("topAnswers")
        val topAnswers: List<AnswersItem>?,
        @SerializedName("answers")
        val answers: List<AnswersItem>?
    )
}
