/*
 * Wraps one ongoing-series lookup as a suspend call, taking the goal id from the response and the
 * tag id from the stats.
 */
package app.repo.obredex

import com.dornerio.tbapp.models.masterclassmodule.mcDetails.OngoingSeriesModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats

class DorbeRelFilterCoroutine(
    private val repo: ObreDexLandingRepo,
    private val response: SyriLinResponse,
    private val stats: TagStats
) {
    suspend operator fun invoke(): OngoingSeriesModel {
        // A missing tag id is passed as an empty string instead of failing.
        return repo.getGoalService().getOngoingSeries(
            response.goalId,
            stats.id ?: "",
            repo.getMasterClassQuery()
        )
    }
}
