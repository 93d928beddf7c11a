package com.dornerio.tbapp.models.doubts.similarDoubts

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.DoubtsItem
import com.google.gson.annotations.SerializedName

/** Similar doubts and questions found for a draft doubt. */
@Keep
class SimilarDoubtsResponse {

    /** One search hit: a doubt or a question (type says which) and its match score. */
    @Keep
    data class DoubtAndQuestions(
        @SerializedName("type")
        val type: String?,
        @SerializedName("score")
        val score: Float?,
        @SerializedName("doubt")
        val doubt: DoubtsItem,
        @SerializedName("question")
        val question: Question
    )

    /** A question that matched the draft doubt; the list marks its first and last entries. */
    @Keep
    data class Question(
        @SerializedName("id")
        val id: String?,
        @SerializedName("text")
        val text: String?,
        var score: Float? = null,
        var firstElement: Boolean = false,
        var lastElement: Boolean = false
    )
}
