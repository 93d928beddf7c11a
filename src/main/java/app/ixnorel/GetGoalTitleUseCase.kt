package app.ixnorel

import app.repo.obredex.AlnoLiaPageRepo

class GetGoalTitleUseCase(private val alnoLiaPageRepo: AlnoLiaPageRepo) {
    /**
     * Null both when the goal has no properties or title and when the repo call throws.
     */
    suspend operator fun invoke(goalId: String): String? = try {
        val data = alnoLiaPageRepo.getGoalTitle(goalId).data
        data.goal.goalProperties?.title
    } catch (e: Exception) {
        null
    }
}
