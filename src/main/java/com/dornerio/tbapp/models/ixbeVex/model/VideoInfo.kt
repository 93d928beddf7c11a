package com.dornerio.tbapp.models.ixbeVex.model

/**
 * The header row of a video's page (VideoStatsViewHolder): its id, views count, title and YouTube
 * video id, with the category (the video's first tag) whose related videos are loaded next.
 */
data class VideoInfo(
    val id: String?,
    val viewCount: String?,
    val title: String?,
    val videoId: String?,
    val categoryId: String
) {
    /** The bare YouTube video id of the video. */
    val youtubeUrl: String?
        get() = videoId
}
