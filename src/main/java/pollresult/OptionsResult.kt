package pollresult

import com.dornerio.tbapp.models.liveClassPolling.Option

/** The result of an option question: the options with their shares, the result line and the leaderboard. */
data class OptionsResult(
    val options: List<Option>,
    val result: ResultStatItem? = null,
    val leaderboard: LeaderboardItem2? = null
)
