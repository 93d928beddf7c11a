/*
 * Wraps the list of Video entries carried inside a LiveVideoResponse.
 */
package com.dornerio.tbapp.models.exam.liveVideosReponse

import androidx.annotation.Keep

@Keep
data class Data(
    val videos: List<Video>
)
