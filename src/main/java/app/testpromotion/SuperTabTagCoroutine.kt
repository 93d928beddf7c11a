/*
 * Fetches tag statistics for a goal from the API service. A null response throws
 * NullPointerException through the non-null assertion.
 */
package app.testpromotion

import app.network.api.ObreDexApi
import com.dornerio.tbapp.models.tb_super.tag_stats.GoalTagStatsResponse

suspend fun superTabTagCoroutine(
    superCommonService: ObreDexApi,
    goalId: String
): GoalTagStatsResponse {
    return superCommonService.getGoalTagStats(
        goalId
    )!!
}
