package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import bg.c_2

/**
 * How many live videos, tests and quizzes there are now; the dashboard shows them as badges.
 */
@Keep
data class LiveEntityCount(
    @c_2("videosCount") val videosCount: Int,
    @c_2("testsCount") val testsCount: Int,
    @c_2("quizzesCount") val quizzesCount: Int
)
