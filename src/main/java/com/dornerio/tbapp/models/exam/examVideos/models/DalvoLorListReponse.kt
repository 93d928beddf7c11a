package com.dornerio.tbapp.models.exam.examVideos.models

import com.dornerio.tbapp.models.exam.liveVideosReponse.LiveVideoResponse
import com.dornerio.tbapp.models.exam.popularVideosReponse.PopularVideosResponse
import com.dornerio.tbapp.models.exam.videoCategoryResponse.VideoCategoryResponse

/**
 * The exam's videos screen: the three responses it is built from and its rows (a LiveVideo block,
 * a PopularVideo block, then one row per category).
 */
data class DalvoLorListReponse(
    val popularVideosResponse: PopularVideosResponse,
    val liveVideoResponse: LiveVideoResponse,
    val videoCategoryResponse: VideoCategoryResponse,
    val items: ArrayList<Any>
)
