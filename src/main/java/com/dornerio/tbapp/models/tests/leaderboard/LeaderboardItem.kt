package com.dornerio.tbapp.models.tests.leaderboard

import bg.c_2

/**
 * One leaderboard entry as sent by the server; each field binds to the JSON key named in its
 * annotation, so renaming a property keeps the mapping.
 */
data class LeaderboardItem(
        @c_2("followeeCount") var followeeCount: Int,
        @c_2("name") var name: String,
        @c_2("rank") var rank: Int,
        @c_2("id") var id: String,
        @c_2("marks") var marks: Float,
        @c_2("dp") var dp: String,
        @c_2("followerCount") var followerCount: Int,
        @c_2("timestamp") var timestamp: String,
        @c_2("isFollowee") var isFollowee: Boolean,
        @c_2("totalMarks") var totalMarks: Float
)
