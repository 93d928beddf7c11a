/*
 * Fetches the goal's sale banner state, and a null response throws a NullPointerException.
 */
package app.repo.obredex

import com.dornerio.tbapp.models.tb_super.goalpage.GoalPromotionStateResponse

suspend fun GoalPromotionFetcher(
    repo: ObreDexLandingRepo,
    goalId: String
) : GoalPromotionStateResponse{

    return repo.superCommonService.getGoalSaleBanner(goalId)!!

}
