package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One watched interval of a video module: player positions and wall-clock seconds.
 */
@Keep
data class VideoProgress(
    @SerializedName("moduleId") val moduleId: String,
    @SerializedName("classId") val classId: String,
    @SerializedName("videoStartTime") val videoStartTime: Long,
    @SerializedName("videoStopTime") val videoStopTime: Long,
    @SerializedName("playbackStartTime") val playbackStartTime: Long,
    @SerializedName("playbackStopTime") val playbackStopTime: Long,
    @SerializedName("lessonId") val lessonId: String,
    @SerializedName("goalCategory") val goalCategory: String
)
