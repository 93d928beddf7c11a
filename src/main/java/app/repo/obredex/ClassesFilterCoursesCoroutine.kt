/*
 * Wraps one tag-filtered course lookup as a suspend call that returns the goal service's
 * CoursesResponse for these tag stats, goal and class type.
 */
package app.repo.obredex

import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats

class ClassesFilterCoursesCoroutine(
    private val repo: ObreDexLandingRepo,
    private val stats: TagStats,
    private val goalId: String,
    private val classType: String
) {
    suspend operator fun invoke(): CoursesResponse {
        // A null tag id is sent as an empty string, and the fixed "0" and "6" arguments are the
        // same on every call.
        return repo.getGoalService().getCoursesByTags(
            stats.id ?: "",
            goalId,
            "0",
            repo.getCoursesQuery(),
            "6",
            classType
        )
    }
}
