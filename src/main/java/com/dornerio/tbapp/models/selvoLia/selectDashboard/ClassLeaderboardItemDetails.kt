package com.dornerio.tbapp.models.selvoLia.selectDashboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A student on a class leaderboard: rank ("NA" when unranked), name, picture and score. */
@Keep
data class ClassLeaderboardItemDetails(
    @SerializedName("sid")
    val sid: String?,
    @SerializedName("rank")
    val rank: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("image")
    val imageUrl: String?,
    @SerializedName("score")
    val score: String?,
    /** True on the student's own row, which the leaderboard highlights. */
    @SerializedName("myStats")
    val myStats: Boolean = false
)
