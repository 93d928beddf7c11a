package com.dornerio.tbapp.models.liveClassPolling.leaderboard

import androidx.annotation.Keep

/** The leaderboard's update time node (lb/ut) of a live class, as the text the database holds. */
@Keep
data class UT(
    val value: String
)
