/*
 * Loads the course tags for a target in one language as TagStatsModel entries.
 */
package app.courses.usecase

import app.goal.model.TagStatsModel
import app.repo.obredex.SuperCommonRepo

class GetTagsUseCase(
     val superCommonRepo: SuperCommonRepo
) {
    /**
     * Null titles become "". A null repository result returns null, not an empty list.
     */
    suspend fun invoke(targetId: String, language: String): List<TagStatsModel>? {
        return superCommonRepo.getCourseTagsByLanguage(
            targetId,
            language
        )?.map { TagStatsModel(it.titles ?: "", it.id) }?.toMutableList()
    }
}
