/*
 * Builds the courses item for a goal's super tab. It optionally fetches courses for the given ids,
 * waits on a goal request that was already created, then combines both with the tag stats through
 * buildCoursesItemFor.
 */
package app.testpromotion

import app.network.api.StudyGroupApi
import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.GoalTagStatsResponse
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun superTabCoursesCoroutine(
    ids: ArrayList<String>,
    testPromotionRepo: TestPromotionRepo,
    tagStats: GoalTagStatsResponse,
    goalDeferred: Deferred<GoalResponse>,
    studyGroupApi: StudyGroupApi,
    goalId: String
): SyriLinCoursesItem {
    return coroutineScope {
        // Stays null when ids is empty, so buildCoursesItemFor gets no courses response in that
        // case.
        var coursesResponse: CoursesResponse? = null
        if (ids.isNotEmpty())
            coursesResponse = async {
                testPromotionRepo.coursesFetch(
                    studyGroupApi, ids, goalId
                )
            }.await()

        // This is awaited only after the courses fetch has finished.
        val goal = goalDeferred.await()

        testPromotionRepo.buildCoursesItemFor(coursesResponse, tagStats, goal)
    }
}
