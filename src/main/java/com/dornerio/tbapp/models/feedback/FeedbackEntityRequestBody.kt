package com.dornerio.tbapp.models.feedback

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Body of a feedback submission: the rated document, the star rating, the chosen options and a comment. */
@Keep
class FeedbackEntityRequestBody {
    @SerializedName("collection")
    var collection: String? = null
    @SerializedName("docId")
    var docId: String? = null
    @SerializedName("pid")
    var pid: String? = null
    @SerializedName("rating")
    var rating: Int? = null
    @SerializedName("comment")
    var comment: String? = null
    @SerializedName("ffId")
    var ffId: String? = null
    @SerializedName("mo")
    var mo: List<String>? = null
}
