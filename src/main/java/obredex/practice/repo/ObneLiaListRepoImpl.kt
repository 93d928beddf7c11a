/*
 * Fetches practice-tab data for a goal through two Retrofit services created from BaseRepo's
 * getRetrofit. Each call sends a fixed JSON projection string naming the fields the server should
 * return. Each call runs inside safeAsync and awaits the result. It returns the response's data,
 * or null when the awaited result is null.
 */
package obredex.practice.repo

import com.dornerio.tbapp.models.galveVan.response.ContinueChapterResponse
import com.dornerio.tbapp.models.galveVan.response.GroupResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.network.BaseRepo
import app.network.api.StudyGroupApi
import app.network.api.ObreDexApi

class ObneLiaListRepoImpl : BaseRepo() {

    private val superApi = getRetrofit().create(ObreDexApi::class.java)
    private val studyGroupApi = getRetrofit().create(StudyGroupApi::class.java)

    /**
     * Projection for subjects: _id, meta and only the title property.
     */
    private val subjectQuery = "{\"subjects\":{\"_id\":1,\"meta\":1,\"properties\":{\"title\":1}}}"

    /**
     * Projection for chapters: _id, the title property and only questionCount from meta.
     */
    private val chapterQuery =
        "{\"chapters\":{\"_id\":1,\"properties\":{\"title\":1}, \"meta\":{\"questionCount\":1}}}"

    /**
     * Projection for groups: only _id.
     */
    private val groupQuery = "{\"groups\":{\"_id\":1}}"

    suspend fun getChaptersBySubject(goalId: String): ContinueChapterResponse? {
        return safeAsync {
            superApi.getSubjectChapters(goalId, chapterQuery)
        }.await()?.data
    }

    suspend fun getPracticeTabGroupsForGoal(goalId: String): GroupResponse? {
        return safeAsync {
            studyGroupApi.getPelleNexGroups(goalId, groupQuery)
        }.await()?.data
    }

    suspend fun getSubjectsByGroupIds(goalId: String): SubjectsResponse? {
        return safeAsync { superApi.getGalveVanSubjects(goalId, subjectQuery) }.await()?.data

    }
}
