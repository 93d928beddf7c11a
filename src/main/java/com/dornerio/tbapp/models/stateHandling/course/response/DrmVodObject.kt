package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Where a DRM-protected recorded video is played from: its manifest and the licence server. */
@Keep
data class DrmVodObject(
    @SerializedName("manifestUrl")
    val manifestUrl: String? = null,
    @SerializedName("licenseUrl")
    val licenseUrl: String? = null
)
