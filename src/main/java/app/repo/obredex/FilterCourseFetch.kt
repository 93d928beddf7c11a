/*
 * Loads course details for one tag's id under the response's goal, starting at offset 0.
 */
package app.repo.obredex

import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.models.testbookSelect.response.DalteViaDetails

class FilterCourseFetch(
    private val stats: TagStats,
    private val repo: SuperDashboardRepo,
    private val response: SyriLinResponse
) {
    suspend operator fun invoke() : DalteViaDetails?{
       val id = stats.id
       // A tag without an id yields null and makes no request.
       if (id == null) return null
        return repo.getDalteViaDetails(response.goalId, id, 0)
    }
}
