/*
 * Turns a player bundle into playable video data. HLS or livestream bundles get a stream URL
 * signed with a freshly fetched token, and everything else is treated as YouTube content keyed by
 * the bundle's ytid.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.videoPlayer.VideoPlayerBundle
import com.dornerio.tbapp.models.videoPlayer.VideoPlayerData
import com.dornerio.tbapp.network.BaseRepo

class VideoPlayerRepo : BaseRepo() {
    private val tokenService = IxbeVexModulesRepository()

    suspend fun getVideoPlayerData(videoPlayerBundle: VideoPlayerBundle): VideoPlayerData {
        // Example: url ".../index.m3u8" takes the livestream path whatever hostingMedium is. The
        // "Livestream" comparison is case-sensitive.
        return if(videoPlayerBundle.url.contains("m3u8") || videoPlayerBundle.hostingMedium == "Livestream"){
            getExoplayerVideoData(videoPlayerBundle)
        } else{
            createDirectVideoData(videoPlayerBundle)
        }
    }

    /**
     * The bundle's url is kept as the data URL, and the YouTube id is set separately.
     */
    private fun createDirectVideoData(videoPlayerBundle: VideoPlayerBundle): VideoPlayerData {
        val videoData = VideoPlayerData(videoPlayerBundle.url, VideoPlayerData.VIDEO_TYPE_YOUTUBE)
        videoData.youtudeId = videoPlayerBundle.ytid
        return videoData
    }

    private suspend fun getExoplayerVideoData(videoPlayerBundle: VideoPlayerBundle): VideoPlayerData {
        // A new token is fetched on every call. The URL is built from the bundle's m3u8 field, not
        // its url.
        val liveStreamToken = tokenService.getLiveStreamToken()
        val videoUrl = tokenService.buildLiveStreamUrl(videoPlayerBundle.m3u8, liveStreamToken.data)
        return VideoPlayerData(videoUrl, VideoPlayerData.VIDEO_TYPE_LIVESTREAM)
    }


}
