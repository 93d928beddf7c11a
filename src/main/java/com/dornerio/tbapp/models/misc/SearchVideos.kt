package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply to a video search. */
@Keep
data class SearchVideos(
    @SerializedName("success")
    val success: Boolean?
)
