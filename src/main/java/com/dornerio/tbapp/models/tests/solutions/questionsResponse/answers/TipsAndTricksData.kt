package com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A tips-and-tricks video attached to a solution.
 */
@Keep
data class TipsAndTricksData(
    @SerializedName("hostingMedium") val hostingMedium: String?,
    @SerializedName("videoId") val videoId: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("m3u8") val m3u8: String?,
    @SerializedName("duration") val duration: Long? = null,
    @SerializedName("ytid") val ytid: String? = null
)
