package com.dornerio.tbapp.models.doubts.answer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Body of an answer post: what it answers and its text and images. */
@Keep
data class PostAnswerRequestBody(
    @SerializedName("entityId")
    var entityId: String? = null,
    @SerializedName("entityType")
    var entityType: String? = null,
    @SerializedName("details")
    val details: Details = Details()
) {
    @Keep
    data class Details(
        @SerializedName("text")
        var text: String = "",
        @SerializedName("image")
        var image: ArrayList<String> = ArrayList()
    )
}
