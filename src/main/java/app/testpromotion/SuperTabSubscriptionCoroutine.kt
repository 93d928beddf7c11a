/*
 * Fetches a goal's subscriptions from the page repository, passing an empty string and true as the
 * last two arguments.
 */
package app.testpromotion

import app.repo.obredex.AlnoLiaPageRepo
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse

suspend fun superTabSubscriptionCoroutine(
    repo: AlnoLiaPageRepo,
    goalId: String,
): GoalSubscriptionsResponse {
    return repo.getGoalSubscriptions(goalId, "", true)
}
