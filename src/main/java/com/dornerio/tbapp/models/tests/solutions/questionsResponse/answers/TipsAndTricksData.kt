package com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers

import androidx.annotation.Keep
import bg.c_2

/**
 * A tips-and-tricks video attached to a solution.
 */
@Keep
data class TipsAndTricksData(
    @c_2("hostingMedium") val hostingMedium: String?,
    @c_2("videoId") val videoId: String?,
    @c_2("url") val url: String?,
    @c_2("m3u8") val m3u8: String?,
    @c_2("duration") val duration: Long? = null,
    @c_2("ytid") val ytid: String? = null
)
