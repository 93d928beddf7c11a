/*
 * Requests the page component sequence for the bundle's goal and returns the goal's tag stats
 * response.
 */
package app.repo.obredex

import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.models.tb_super.tag_stats.GoalTagStatsResponse

class TagDataFetch(
    private val repo: SuperDashboardRepo,
    private val bundle: SuperRequestBundle
) {
    suspend operator fun invoke(): GoalTagStatsResponse{
        return repo.superCommonService.getPageComponentSequence(bundle.goalId)
    }
}
