package com.dornerio.tbapp.models.courseVideo.reportVideo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A problem reported on a video: what, where in the video (ms), screenshots and the course. */
@Keep
data class PostReportBody(
    @SerializedName("entityId")
    val entityId: String?,
    @SerializedName("entityType")
    val entityType: String,
    @SerializedName("reportText")
    val reportText: String?,
    @SerializedName("imageUrl")
    val imageUrl: List<String>?,
    @SerializedName("videoWholeIssue")
    val videoWholeIssue: Boolean,
    @SerializedName("wholeVideoIssueList")
    val wholeVideoIssueList: List<String>?,
    @SerializedName("videoTimeStamp")
    val videoTimeStamp: Int,
    @SerializedName("courseId")
    val courseId: String?,
    @SerializedName("productTitles")
    val productTitles: List<ProductTitle>?
)
