/*
 * Reports whether the stored primary goal id exists and PassOfferTimers has it active.
 */
package exam.screen.repo

import app.download4.PassOfferTimers
import app.goalstate.AppPreferences

internal suspend fun isPrimaryGoalSubscribedCoroutine(): Boolean {
    val goalId = AppPreferences.getPrimaryGoalId()
    return goalId != null && PassOfferTimers.hasActiveGoal(goalId)
}
