/*
 * Models a leaderboard response that Gson reads from JSON. Only the data list is nullable, so
 * callers check it before use.
 */
package com.dornerio.tbapp.models.tests.leaderboard

import com.google.gson.annotations.SerializedName

data class GetLeaderBoardData(
        @SerializedName("curTime") var curTime: String,
        @SerializedName("data") val data: List<LeaderboardItem>?,
        @SerializedName("success") var success: Boolean,
        @SerializedName("message") var message: String
)
