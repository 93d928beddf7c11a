/*
 * Turns a goal into tags: it fetches the goal's groups, joins their ids with StringJoiner, then
 * fetches the subjects for those groups and maps each one to its title and id.
 */
package drariro.usecases

import app.goal.model.TagStatsModel
import app.toast.StringJoiner
import drariRo.GalriTraRepoImpl

class GetDrariRoSubjectsByIxnoRel constructor(private val galriTraListRepoImpl: GalriTraRepoImpl) {

    suspend operator fun invoke(goalId: String): List<TagStatsModel> {
        val groupsResponse = galriTraListRepoImpl.getGalveVanGroupsForGoal(goalId)
        // If the groups response or its list is null, an empty list is returned before any subject
        // request.
        val groupIds = groupsResponse?.groups?.map { it -> it.id }
            ?.let { StringJoiner.join(it) }
            ?: return emptyList()
        val subjectsResponse = galriTraListRepoImpl.getSubjectsByGroupIds(groupIds)
        return subjectsResponse?.subjects?.map {
            // A subject whose properties or title is null throws here.
            TagStatsModel(
                tagName = it.properties?.title!!,
                tagId = it.id
            )
        } ?: emptyList()
    }
}
