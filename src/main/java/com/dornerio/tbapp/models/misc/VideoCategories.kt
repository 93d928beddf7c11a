package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A video category: its id, name and video count. Categories sort by name. */
@Keep
data class VideoCategories(
    @SerializedName("_id")
    val _id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("count")
    val count: Int
) : Comparable<VideoCategories> {
    override fun compareTo(other: VideoCategories): Int = name.compareTo(other.name)
}
