package com.dornerio.tbapp.models.exam.popularVideosReponse

import androidx.annotation.Keep

/**
 * The popular videos of an exam; the videos have the same form as the live ones.
 */
@Keep
data class PopularVideosResponse(
    val curTime: String,
    val data: Data,
    val message: String,
    val success: Boolean
)
