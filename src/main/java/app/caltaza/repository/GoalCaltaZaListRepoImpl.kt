/*
 * Loads a goal's tag stats and its ongoing series filtered by tags through two Retrofit services
 * built from the inherited retrofit instance. Each request runs inside safeAsync and is awaited,
 * and only the nested payload is returned, or null when the awaited result is null. Every call
 * sends a fixed JSON projection string that picks which fields come back.
 */
package app.caltaza.repository

import com.dornerio.tbapp.models.masterclassmodule.mcDetails.OngoingSeriesModel
import com.dornerio.tbapp.models.tb_super.tag_stats.Data
import com.dornerio.tbapp.models.tb_super.tag_stats.GoalTagStatsResponse
import com.dornerio.tbapp.network.BaseRepo
import app.network.api.StudyGroupApi
import app.network.api.ObreDexApi

class GoalCaltaZaListRepoImpl : BaseRepo() {
    /**
     * Both services are created once per repository instance and reused for every call.
     */
    private val tagStatsApi: ObreDexApi = retrofit.create(ObreDexApi::class.java)
    private val caltaZaApi: StudyGroupApi = retrofit.create(StudyGroupApi::class.java)

    suspend fun getAllTagsForClasses(goalId: String): Data? {
        val allTagsResponse = safeAsync {
            tagStatsApi.getGoalTagStats(
                goalId,
                getMasterClassSeriesProjection()
            )
        }.await()

        // Returns only the tag data, so callers never see the response wrapper.
        return allTagsResponse?.data
    }

    suspend fun getGoalCaltaZaListByTags(
        goalId: String,
        tags: String
    ): OngoingSeriesModel.Data? {
        // The tags string is passed through unchanged, so any joining of several tags must happen
        // before this call.
        val caltaZaData = safeAsync {
            caltaZaApi.getOngoingSeries(
                goalId,
                tags,
                getOngoingSeriesProjection()
            )
        }.await()

        return caltaZaData?.details
    }

    // Field projection sent with the ongoing series request
    private fun getOngoingSeriesProjection(): String {
        return "{\"ongoingSeries\":{\"_id\":1,\"properties\":{\"title\":1,\"features\":1},\"marketingDetails\":{\"seriesImage\":1}}}"
    }

    // Field projection sent with the tag stats request
    private fun getMasterClassSeriesProjection(): String {
        return "{\"masterClassSeries\":{\"_id\":1,\"titles\":1}}"
    }
}
