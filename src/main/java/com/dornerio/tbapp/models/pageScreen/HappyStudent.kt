package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A student testimonial of the passes page: who, what they say and their video. */
@Keep
data class HappyStudent(
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("videoThumbnailUrl")
    val videoThumbnailUrl: String?
)
