/*
 * Fetches chapters, goal groups and subjects through two Retrofit service interfaces built from
 * the inherited retrofit instance. Each call wraps its request in safeAsync, awaits it, and
 * returns the response's data, or null when the awaited result is null. Each request also sends a
 * fixed JSON projection string.
 */
package drariRo

import app.network.api.StudyGroupApi
import app.network.api.ObreDexApi
import com.dornerio.tbapp.models.galveVan.response.ContinueChapterResponse
import com.dornerio.tbapp.models.galveVan.response.GroupResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.network.BaseRepo

class GalriTraRepoImpl: BaseRepo() {
    private val contentApi: ObreDexApi = retrofit.create(ObreDexApi::class.java)
    private val groupApi: StudyGroupApi = retrofit.create(StudyGroupApi::class.java)

    suspend fun getChaptersBySubject(subjectId: String): ContinueChapterResponse? = safeAsync {
        contentApi.getSubjectChapters(subjectId, chaptersProjection())
    }.await()?.data

    suspend fun getGalveVanGroupsForGoal(goalId: String): GroupResponse? = safeAsync {
        groupApi.getPelleNexGroups(goalId, groupsProjection())
    }.await()?.data

    /**
     * groupIds is passed through as a single string; nothing here splits or joins ids.
     */
    suspend fun getSubjectsByGroupIds(groupIds: String): SubjectsResponse? = safeAsync {
        contentApi.getGalveVanSubjects(groupIds, subjectsProjection())
    }.await()?.data

    /**
     * Projections limit the fields the server returns.
     */
    private fun groupsProjection() = """{"groups":{"_id":1}}"""
    /**
     * Requests only chapter ids, titles and the meta note count.
     */
    private fun chaptersProjection() = """{"chapters":{"_id":1,"properties":{"title":1}, "meta":{"noteCount":1}}}"""
    private fun subjectsProjection() = """{"subjects":{"_id":1,"properties":{"title":1}}}"""
}
