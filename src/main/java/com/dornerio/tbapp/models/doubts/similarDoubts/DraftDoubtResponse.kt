/*
 * Gson reads the draft and its hits into these types; either part may be null.
 */
package com.dornerio.tbapp.models.doubts.similarDoubts

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.DoubtsItem
import com.google.gson.annotations.SerializedName

/** A saved draft doubt and what the search found similar to it. */
@Keep
data class DraftDoubtResponse(
    @SerializedName("doubt")
    val doubt: DoubtsItem?,
    @SerializedName("searchResult")
    val searchResult: SearchResult?
) {
    /**
     * Both fields are vars, so the hit list can be changed after parsing; showSuggestions is null
     * when omitted.
     */
    @Keep
    data class SearchResult(
        @SerializedName("doubtsAndQuestions")
        var doubtsAndQuestions: MutableList<SimilarDoubtsResponse.DoubtAndQuestions>?,
        @SerializedName("showSuggestions")
        var showSuggestions: Boolean? = null
    )
}
