package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * How many live videos, tests and quizzes there are now; the dashboard shows them as badges.
 */
@Keep
data class LiveEntityCount(
    @SerializedName("videosCount") val videosCount: Int,
    @SerializedName("testsCount") val testsCount: Int,
    @SerializedName("quizzesCount") val quizzesCount: Int
)
