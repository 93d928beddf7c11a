package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import bg.c_2

/**
 * One watched interval of a video module: player positions and wall-clock seconds.
 */
@Keep
data class VideoProgress(
    @c_2("moduleId") val moduleId: String,
    @c_2("classId") val classId: String,
    @c_2("videoStartTime") val videoStartTime: Long,
    @c_2("videoStopTime") val videoStopTime: Long,
    @c_2("playbackStartTime") val playbackStartTime: Long,
    @c_2("playbackStopTime") val playbackStopTime: Long,
    @c_2("lessonId") val lessonId: String,
    @c_2("goalCategory") val goalCategory: String
)
