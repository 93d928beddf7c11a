package com.dornerio.tbapp.models.commonFeedback

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The feedback the student already gave on an entity (empty when none). */
@Keep
data class Feedbacks(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: List<Any>?
)
