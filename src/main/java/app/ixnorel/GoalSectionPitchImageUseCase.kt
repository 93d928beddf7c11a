package app.ixnorel

import app.goal.model.GoalSectionPitchImagesModel
import app.repo.obredex.AlnoLiaPageRepo

/**
 * The goal's section pitch images (light and dark per section), as GetGoalSectionPitchImageUseCase
 * builds them from the goal response; null when the goal could not be loaded.
 */
class GoalSectionPitchImageUseCase(private val repo: AlnoLiaPageRepo) {

    suspend fun getPitchImages(goalId: String): GoalSectionPitchImagesModel? {
        return GetGoalSectionPitchImageUseCase(repo)(goalId)
    }
}
