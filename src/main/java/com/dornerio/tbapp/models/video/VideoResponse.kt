package com.dornerio.tbapp.models.video

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.google.gson.annotations.SerializedName

/** One video's reply: the video entity, with its tags, targets, instructors and statistics. */
@Keep
data class VideoResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: Entity
)
