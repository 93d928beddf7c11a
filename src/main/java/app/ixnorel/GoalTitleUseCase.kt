package app.ixnorel

import app.repo.obredex.AlnoLiaPageRepo

/** The title of a goal, for the screens that show it in their header. */
class GoalTitleUseCase(private val alnoLiaPageRepo: AlnoLiaPageRepo) {

    /** Empty when the goal has no title; a failed call reaches the caller. */
    suspend fun getTitle(goalId: String): String =
        alnoLiaPageRepo.getGoalTitle(goalId).data.goal.goalProperties?.title ?: ""
}
