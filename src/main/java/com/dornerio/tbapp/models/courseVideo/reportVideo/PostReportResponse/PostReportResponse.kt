package com.dornerio.tbapp.models.courseVideo.reportVideo.PostReportResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of reporting a problem with a video. */
@Keep
data class PostReportResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
