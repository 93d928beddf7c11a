package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassLeaderboardItemDetails

/** Server reply of the ClassLeaderboard call. */
@Keep
data class ClassLeaderboard(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    /** One page of each board, keyed by the name the request's fields asked for. */
    @Keep
    data class Data(
        @SerializedName("leaderboard")
        val leaderboard: List<ClassLeaderboardItemDetails>? = null,
        @SerializedName("currentLeaders")
        val currentLeaders: List<ClassLeaderboardItemDetails>? = null
    )
}
