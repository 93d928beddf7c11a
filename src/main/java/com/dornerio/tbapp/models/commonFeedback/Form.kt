package com.dornerio.tbapp.models.commonFeedback

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A feedback form shown for the star ratings it lists: a title and its checkbox options. */
@Keep
data class Form(
    @SerializedName("_id")
    val id: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("ratings")
    val ratings: List<Int>?,
    @SerializedName("options")
    val options: List<Option>?
) {
    @Keep
    data class Option(
        @SerializedName("_id")
        val id: String?,
        @SerializedName("text")
        val text: String?,
        @SerializedName("isActive")
        val isActive: Boolean
    )
}
