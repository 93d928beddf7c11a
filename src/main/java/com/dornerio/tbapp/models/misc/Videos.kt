package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The videos page reply: the videos by category, and the server time they are shown against. */
@Keep
data class Videos(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: VideoData,
    @SerializedName("curTime")
    val curTime: String
)
