/*
 * Lists a goal's subjects that have questions as tag stats. It fetches the goal's practice tab
 * groups, joins their ids into one string, fetches the subjects for that string, and keeps
 * subjects whose question count is above zero.
 */
package practice.domain.usecases

import app.goal.model.TagStatsModel
import app.toast.StringJoiner
import obredex.practice.repo.ObneLiaListRepoImpl as ObneLiaListRepo

class PracticeSubjectsByIxnoRel(private val obneLiaListRepoImpl: ObneLiaListRepo) {

    suspend operator fun invoke(goalId: String): List<TagStatsModel> {
        val practiceTabGroups = obneLiaListRepoImpl.getPracticeTabGroupsForGoal(goalId)
        val groups = practiceTabGroups?.groups ?: return emptyList()
        val groupIds = groups.map { it.id }
        // A null joined string ends the lookup with an empty list, so no subject request is made.
        val csvGroupIds = StringJoiner.join(groupIds) ?: return emptyList()
        val subjectsForGoal = obneLiaListRepoImpl.getSubjectsByGroupIds(csvGroupIds)
        // A null subject or null meta counts as zero and is filtered out.
        return subjectsForGoal?.subjects?.filter { (it?.meta?.questionCount ?: 0) > 0 }?.map {
            // A null title throws NullPointerException, which ObneLiaListUseCase turns into an
            // Error result.
            TagStatsModel(
                tagName = it.properties?.title!!,
                tagId = it.id
            )
        } ?: emptyList()
    }
}
