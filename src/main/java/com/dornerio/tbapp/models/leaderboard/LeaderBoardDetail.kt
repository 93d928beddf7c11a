package com.dornerio.tbapp.models.leaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One referrer's row of the leaderboard: sign-ups (count, of which appCount in the app and
 * nonAppCount elsewhere), cashback earned (sum), points and rank.
 */
@Keep
data class LeaderBoardDetail(
    @SerializedName("appCount")
    val appCount: Int,
    @SerializedName("count")
    val count: Int,
    @SerializedName("image")
    val image: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("nonAppCount")
    val nonAppCount: Int,
    @SerializedName("point")
    val point: Int,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("sid")
    val sid: String?,
    @SerializedName("sum")
    val sum: Int
)
