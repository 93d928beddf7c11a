package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The DRM details of a video. */
@Keep
data class DrmInfo(
    @SerializedName("mediaTVideoDrm")
    val mediaTVideoDrm: String = "",
    @SerializedName("mediaVideoDrm")
    val mediaVideoDrm: String = "",
    @SerializedName("drmKey")
    val drmKey: String = "",
    @SerializedName("widevineKey")
    val widevineKey: String = ""
)
