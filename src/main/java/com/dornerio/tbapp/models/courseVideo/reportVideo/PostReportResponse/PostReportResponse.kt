package com.dornerio.tbapp.models.courseVideo.reportVideo.PostReportResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply to a posted report. */
@Keep
data class PostReportResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("message")
    val message: String?
)
