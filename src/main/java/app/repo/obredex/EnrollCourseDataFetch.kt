/*
 * Invoking an instance asks the repo for enrolled course details, keyed by the response's goal id
 * and the tag's id.
 */
package app.repo.obredex

import com.dornerio.tbapp.models.testbookSelect.response.EnrollCourseDetails
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats

class EnrollCourseDataFetch(
    private val stats: TagStats,
    private val repo: SuperDashboardRepo,
    private val response: SyriLinResponse,
) {

    suspend operator fun invoke(): EnrollCourseDetails? {
        // A null tag id returns null early, so no repo call is made.
        val slug = stats.id ?: return null
        val goalId = response.goalId
        return repo.getEnrolledSuperCourses(goalId, slug)
    }
}
