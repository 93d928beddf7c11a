package com.dornerio.tbapp.models.liveClassPolling.leaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the ClassLeaderBoardResponse call. */
@Keep
data class ClassLeaderBoardResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: ClassLeaderBoardData? = null
)
