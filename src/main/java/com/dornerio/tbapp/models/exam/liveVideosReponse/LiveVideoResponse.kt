/*
 * Holds the top-level reply: a time string, the Data payload, a message and a success flag.
 */
package com.dornerio.tbapp.models.exam.liveVideosReponse

import androidx.annotation.Keep

@Keep
data class LiveVideoResponse(
    val curTime: String,
    val data: Data,
    val message: String,
    val success: Boolean
)
