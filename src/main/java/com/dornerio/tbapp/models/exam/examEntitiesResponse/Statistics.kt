/*
 * Holds four counts as strings, so parse them before comparing or summing.
 */
package com.dornerio.tbapp.models.exam.examEntitiesResponse

import androidx.annotation.Keep

@Keep
data class Statistics(
    val dislikeCount: String,
    val favoriteCount: String,
    val likeCount: String,
    val viewCount: String
)
