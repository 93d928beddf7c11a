package com.dornerio.video_module.videoPlayer

/**
 * What the player needs to play one video: the stream URL, the frame's height and width in pixels,
 * where playback resumes (watchProgress, ms), whether the stream is live, and its duration.
 */
data class VideoPlayerData(
    val url: String?,
    val videoHeight: Int,
    val videoWidth: Int,
    val watchProgress: Long,
    val isLive: Boolean,
    val duration: Long?
)
