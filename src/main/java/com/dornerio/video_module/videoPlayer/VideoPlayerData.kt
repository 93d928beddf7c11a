package com.dornerio.video_module.videoPlayer

import com.dornerio.tbapp.models.stateHandling.course.response.DrmVodObject

/**
 * What the player needs to play one video: the stream URL, the frame's height and width in pixels,
 * where playback resumes (watchProgress, ms), whether the stream is live, and its duration.
 * isDRMVod and drmVodObject describe a DRM-protected recording (its manifest and licence URLs).
 */
data class VideoPlayerData(
    val url: String?,
    val videoHeight: Int,
    val videoWidth: Int,
    val watchProgress: Long,
    val isLive: Boolean,
    val duration: Long?,
    val isDRMVod: Boolean = false,
    val drmVodObject: DrmVodObject? = null
) {
    // The live-class player reads these through getter-style calls.
    @JvmName("videoHeightValue")
    fun getVideoHeight(): Int = videoHeight

    @JvmName("videoWidthValue")
    fun getVideoWidth(): Int = videoWidth

    @JvmName("watchProgressValue")
    fun getWatchProgress(): Long = watchProgress

    fun isLiveNow(): Boolean = isLive

    fun getIsDRMVod(): Boolean = isDRMVod

    @JvmName("drmVodObjectValue")
    fun getDrmVodObject(): DrmVodObject? = drmVodObject
}
