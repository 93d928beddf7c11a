package com.dornerio.tbapp.models.liveClassPolling.leaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The student's own leaderboard entry: rank, name, picture, correct answers (cc) and time per
 * question (tt).
 */
@Keep
data class UserInfo(
    @SerializedName("sid")
    val sid: String? = null,
    @SerializedName("rank")
    val rank: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("cc")
    val cc: Int = 0,
    @SerializedName("tt")
    val tt: Double? = null
)
