package com.dornerio.tbapp.models.doubts.comments

import androidx.annotation.Keep
import com.dornerio.tbapp.models.doubts.answer.AnswersItem
import com.google.gson.annotations.SerializedName

/** Server reply to a posted comment: the comment as stored (an answer-shaped entry). */
@Keep
data class PostCommentResponse(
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
