/*
 * Describes a video by URL and hosting-medium code, with a YouTube id set separately.
 */
package com.dornerio.tbapp.models.videoPlayer

/**
 * Omitting hostingMedium gives VIDEO_TYPE_LIVESTREAM (1).
 */
data class VideoPlayerData(val url: String?, val hostingMedium: Int = VIDEO_TYPE_LIVESTREAM) {

    companion object {
        const val VIDEO_TYPE_LIVESTREAM = 1
        const val VIDEO_TYPE_YOUTUBE = 2
    }

    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it.
     */
    var youtudeId: String = ""
}
