package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply to a video search: a page of results and the server time. */
@Keep
data class SearchVideos(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: SearchVideoData,
    @SerializedName("curTime")
    val curTime: String
)
