package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A video's aspect ratio (width:height). */
@Keep
data class AspectRatio(
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int
)
