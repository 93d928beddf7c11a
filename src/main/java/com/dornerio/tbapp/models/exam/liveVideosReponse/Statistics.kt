/*
 * Holds dislike, favorite, like and view counts, each as a String rather than a number.
 */
package com.dornerio.tbapp.models.exam.liveVideosReponse

import androidx.annotation.Keep

@Keep
data class Statistics(
    val dislikeCount: String,
    val favoriteCount: String,
    val likeCount: String,
    val viewCount: String
)
