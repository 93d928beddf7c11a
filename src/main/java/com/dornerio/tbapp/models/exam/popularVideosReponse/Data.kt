/*
 * Holds the live-form videos list of the popular videos reply.
 */
package com.dornerio.tbapp.models.exam.popularVideosReponse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.exam.liveVideosReponse.Video

@Keep
data class Data(
    val videos: List<Video>
)
