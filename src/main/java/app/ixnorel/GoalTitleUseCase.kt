package app.ixnorel

import app.repo.obredex.AlnoLiaPageRepo

/** The title of a goal, for the screens that show it in their header. */
class GoalTitleUseCase(private val alnoLiaPageRepo: AlnoLiaPageRepo) {

    /** Empty when the goal has no title or the call fails (the screens fetch it in a composition's effect, with no catch). */
    suspend fun getTitle(goalId: String): String = GetGoalTitleUseCase(alnoLiaPageRepo)(goalId) ?: ""
}
