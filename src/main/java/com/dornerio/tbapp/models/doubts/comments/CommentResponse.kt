/*
 * Gson fills this wrapper from JSON; every field is nullable, so check data and its list before
 * reading.
 */
package com.dornerio.tbapp.models.doubts.comments

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A page of comments on an answer. */
@Keep
data class CommentResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: Data?
) {
    /**
     * Comments sit under the key "answers".
     */
    @Keep
    data class Data(
        @SerializedName("answers")
        val answers: ArrayList<CommentItem>?
    )
}
