package app.ixnorel

import app.repo.obredex.AlnoLiaPageRepo
import kotlin.coroutines.cancellation.CancellationException

class GetGoalTitleUseCase(private val alnoLiaPageRepo: AlnoLiaPageRepo) {
    /**
     * Null both when the goal has no properties or title and when the repo call throws (a
     * cancellation is rethrown).
     */
    suspend operator fun invoke(goalId: String): String? = try {
        val data = alnoLiaPageRepo.getGoalTitle(goalId).data
        data.goal.goalProperties?.title
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
}
