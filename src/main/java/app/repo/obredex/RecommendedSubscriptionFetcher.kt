package app.repo.obredex

import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse

/**
 * Leaves isRecommended at its default, unlike AlnoLiaFetcher, which passes false.
 */
suspend fun RecommendedSubscriptionFetcher(
    repo: ObreDexLandingRepo,
    goalId: String
) : GoalSubscriptionsResponse{

    return repo.goalSubPageRepo.getGoalSubscriptions(
        goalId = goalId,
        productId = "",
        sendRecommended = true
    )

}
