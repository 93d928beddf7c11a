/*
 * Fetches a goal's subscriptions through goalSubPageRepo, passing an empty productId and
 * sendRecommended set to false.
 */
package app.repo.obredex

import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse

suspend fun AlnoLiaFetcher(
    repo : ObreDexLandingRepo,
    goalId: String
) : GoalSubscriptionsResponse{

    return repo.goalSubPageRepo.getGoalSubscriptions(
        goalId = goalId,
        productId = "",
        sendRecommended = false
    )

}
