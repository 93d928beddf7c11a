/*
 * Fetches goal page data with goalQuery, and a null response throws.
 */
package app.repo.obredex

import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse

suspend fun GoalPageFetcher(
    repo : ObreDexLandingRepo,
    goalId : String
) : GoalResponse{

    return repo.superCommonService.getGoalPageData(goalId, repo.goalQuery)!!

}
