package com.dornerio.tbapp.models.doubts.comments

import androidx.annotation.Keep
import com.dornerio.tbapp.models.doubts.answer.PostAnswerRequestBody
import com.google.gson.annotations.SerializedName

/** Body of a comment post: the answer it replies to and its text and images. */
@Keep
data class PostCommentRequestBody(
    @SerializedName("entityId")
    var entityId: String? = null,
    @SerializedName("entityType")
    var entityType: String? = null,
    @SerializedName("details")
    val details: PostAnswerRequestBody.Details = PostAnswerRequestBody.Details()
)
