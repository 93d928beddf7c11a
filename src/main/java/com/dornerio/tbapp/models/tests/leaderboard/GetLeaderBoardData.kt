package com.dornerio.tbapp.models.tests.leaderboard

import bg.c_2

/**
 * Response wrapper for the leaderboard call; data is nullable, so an absent list must be handled.
 */
data class GetLeaderBoardData(
        @c_2("curTime") var curTime: String,
        @c_2("data") val data: List<LeaderboardItem>?,
        @c_2("success") var success: Boolean,
        @c_2("message") var message: String
)
