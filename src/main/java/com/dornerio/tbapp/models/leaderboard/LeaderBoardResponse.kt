package com.dornerio.tbapp.models.leaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the LeaderBoardResponse call. */
@Keep
data class LeaderBoardResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val leaderBoard: LeaderBoard? = null
)
