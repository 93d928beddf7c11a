package com.dornerio.tbapp.models.doubts.answer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply to a posted answer: the answer as stored. */
@Keep
data class PostAnswerResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: Data?
) {
    @Keep
    data class Data(
        @SerializedName("answer")
        val answer: AnswersItem?
    )
}
