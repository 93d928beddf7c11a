/*
 * Returns a goal's class tag stats for one tag, or null when the response or its data is null.
 */
package app.repo.obredex

import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats

suspend fun TagClassesFetcher(
    repo: ObreDexLandingRepo,
    goalId: String,
    tagId: String
): List<TagStats>? {
    return repo.superCommonService.getTagStatsForGoal(goalId, tagId)?.data?.classes
}
