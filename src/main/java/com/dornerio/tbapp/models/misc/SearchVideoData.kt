package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.google.gson.annotations.SerializedName

/** One page of video search results and the total number of matches. */
@Keep
data class SearchVideoData(
    @SerializedName("count")
    val count: Int,
    @SerializedName("videos")
    val videos: ArrayList<Entity>?
)
