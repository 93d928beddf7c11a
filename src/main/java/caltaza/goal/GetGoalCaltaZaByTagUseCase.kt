/*
 * Fetches the ongoing series for a subject and tag from the repository and maps each one to a UI
 * model of id, title, features and series image.
 */
package caltaza.goal

import app.caltaza.repository.GoalCaltaZaListRepoImpl
import goal.model.GoalCaltaZaUIModel

class GetGoalCaltaZaByTagUseCase(
    private val goalCaltaZaListRepoImpl: GoalCaltaZaListRepoImpl,
) {
    suspend operator fun invoke(subject: String, tag: String): List<GoalCaltaZaUIModel> {
        val data = goalCaltaZaListRepoImpl.getGoalCaltaZaListByTags(tag, subject)
        // A null response or a null series list yields an empty list, so callers never receive
        // null.
        return data?.ongoingSeries?.map {
            GoalCaltaZaUIModel(
                it._id,
                it.properties.title,
                it.properties.features,
                it.marketingDetails.seriesImage
            )
        } ?: emptyList()
    }
}
