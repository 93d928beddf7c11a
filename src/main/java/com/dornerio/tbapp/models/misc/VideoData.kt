package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.google.gson.annotations.SerializedName

/**
 * The videos page: the categories by id, the videos of each category by category id, and the
 * latest live and latest recorded videos.
 */
@Keep
data class VideoData(
    @SerializedName("categories")
    val categories: HashMap<String, VideoCategories>,
    @SerializedName("videos")
    val videos: HashMap<String, List<Entity>>,
    @SerializedName("latestLiveVideos")
    val latestLiveVideos: List<Entity>?,
    @SerializedName("latestVideos")
    val latestVideos: List<Entity>?
)
