package com.dornerio.tbapp.models.exam.videoCategoryResponse

import androidx.annotation.Keep

/**
 * The video categories of an exam.
 */
@Keep
data class VideoCategoryResponse(
    val curTime: String,
    val data: Data,
    val message: String,
    val success: Boolean
)
