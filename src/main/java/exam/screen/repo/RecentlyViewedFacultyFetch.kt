/*
 * Invoking the object fetches recently viewed faculty activities for one goal from dao's
 * obreDexApi.
 */
package exam.screen.repo

import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedFacultiesResponseData

internal class RecentlyViewedFacultyFetch(
    private val dao: DashboardRepository,
    private val goalId: String,
) {
    /**
     * Each call makes a new request and returns the API's result as is, because nothing is cached.
     */
    suspend operator fun invoke(): RecentlyViewedFacultiesResponseData {
        val api = dao.obreDexApi
        // The second parameter is left at its default value
        return api.getRecentlyViewedFacultyActivities(
            goalId = goalId
        )
    }
}
