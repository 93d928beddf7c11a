package com.dornerio.tbapp.models.liveClassPolling.leaderboard

import androidx.annotation.Keep
import com.dornerio.tbapp.models.liveClassPolling.summary.Ranker
import com.google.gson.annotations.SerializedName

/**
 * A live class's leaderboard: the ranked students and the student's own entry. The top three,
 * the rest from fourth place on and whether the student is among them are worked out on the
 * device.
 */
@Keep
data class ClassLeaderBoardData(
    @SerializedName("leaderboard")
    val leaderboard: MutableList<Ranker>? = null,
    @SerializedName("userInfo")
    val userInfo: List<UserInfo>? = null
) {
    var topThreeRankers: List<Ranker>? = null
    var topRankers: List<Ranker>? = null
    var iAmInTopRankers: Boolean = false
}
