/*
 * Fetches a goal's details by passing the call directly to the page repository's getGoalDetails.
 */
package app.testpromotion

import app.repo.obredex.AlnoLiaPageRepo
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse

suspend fun superTabGoalCoroutine(
    repo: AlnoLiaPageRepo,
    goalId: String,
): GoalResponse {
    return repo.getGoalDetails(goalId)
}
