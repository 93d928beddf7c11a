/*
 * Models one leaderboard entry as Gson reads it from JSON, with each field bound to the key in its
 * SerializedName annotation.
 */
package com.dornerio.tbapp.models.tests.leaderboard

import com.google.gson.annotations.SerializedName

/**
 * marks and totalMarks are floats here, while LeaderBoardRankItem keeps the secured marks as a
 * string.
 */
data class LeaderboardItem(
        @SerializedName("followeeCount") var followeeCount: Int,
        @SerializedName("name") var name: String,
        @SerializedName("rank") var rank: Int,
        @SerializedName("id") var id: String,
        @SerializedName("marks") var marks: Float,
        @SerializedName("dp") var dp: String,
        @SerializedName("followerCount") var followerCount: Int,
        @SerializedName("timestamp") var timestamp: String,
        @SerializedName("isFollowee") var isFollowee: Boolean,
        @SerializedName("totalMarks") var totalMarks: Float
)
