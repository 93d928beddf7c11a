package com.dornerio.tbapp.models.liveClassPolling.leaderboard

import androidx.annotation.Keep

/**
 * The live class's leaderboard switch in the realtime database: whether to show it, and the wait
 * time in seconds before doing so.
 */
@Keep
data class LB(
    val show: Boolean = false,
    val wt: Int = 0
)
