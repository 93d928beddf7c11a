package app.network.api

import com.dornerio.tbapp.models.selvoLia.announcements.GetAnnouncementsResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.GoalTagStatsResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The goal (super) dashboard's common requests as its fetches make them: each answers its body,
 * or fails.
 */
interface SuperCommonService {

    /** The goal's announcements. */
    @GET("/api/v1/gen-announcements")
    suspend fun getSuperClassAnnouncements(
        @Query("docId") goalId: String,
        @Query("collection") collection: String = "goals"
    ): GetAnnouncementsResponse

    /** The goal's tag statistics: the course tags (filters) of the goal's page. */
    @GET("/api/v1/goals/{goalId}/tag-stats")
    suspend fun getPageComponentSequence(@Path("goalId") goalId: String): GoalTagStatsResponse
}
