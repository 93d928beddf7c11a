package com.dornerio.tbapp.models.doubts.similarDoubts

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.DoubtsItem
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import com.google.gson.annotations.SerializedName

/** Similar doubts and questions found for a draft doubt. */
@Keep
class SimilarDoubtsResponse {

    /** One search hit: a doubt or a question (type says which) and its match score; the list marks a question's first and last entries. */
    @Keep
    data class DoubtAndQuestions(
        @SerializedName("type")
        val type: String?,
        @SerializedName("score")
        val score: Float?,
        @SerializedName("doubt")
        val doubt: DoubtsItem,
        @SerializedName("question")
        val question: SavedQuestionListData
    )
}
