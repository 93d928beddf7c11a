package pollresult

import androidx.annotation.DrawableRes
import com.dornerio.tbapp.models.liveClassPolling.summary.Ranker

/**
 * The leaderboard shown under a live poll result: the top rankers and the student's own row
 * (name, picture, rank, time taken, whether the answer was right), shown separately when
 * showMyInfo is set.
 */
data class LeaderboardItem2(
    val showMyInfo: Boolean = false,
    val userName: String,
    val rank: String? = null,
    val rankers: List<Ranker>? = null,
    val timeTaken: String? = null,
    val userImage: String? = null,
    @DrawableRes val icon: Int? = null,
    val isCorrect: Boolean? = null
)
