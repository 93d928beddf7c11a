/*
 * Fetches tag statistics for a goal and exam, and class listings filtered by goal, exam and tags,
 * through an API created from the base repository's Retrofit instance. Both calls run inside
 * safeAsync, await the result and return its data field, or null when the awaited response is
 * null.
 */
package goal.allcourses.repo

import app.network.api.ObreDexApi
import app.repo.obredex.TagStatsService
import com.dornerio.tbapp.models.tb_super.tag_stats.Data
import com.dornerio.tbapp.models.courses.allcourses.Data as AllCourseData
import com.dornerio.tbapp.network.BaseRepo

class GoalAllCoursesRepositoryImpl : BaseRepo(), TagStatsService {

    /**
     * Created once for each repository instance, from the Retrofit instance that the base class
     * supplies.
     */
    private val api: ObreDexApi = getRetrofit().create(ObreDexApi::class.java)

    override suspend fun getAllTagsForClasses(goalId: String, examId: String): Data? {
        return safeAsync {
            api.getTagStatsForGoal(goalId, examId)
        }.await()?.data
    }

    suspend fun getAllClassesByTags(goal: String, exam: String, tags: String?): AllCourseData? {
        val response = safeAsync {
            api.getAllClassesByTagIds(
                customTagIds = exam,
                goalIds = goal,
                projection = getProjection(),
                courseLanguages = tags
            )
        }.await()
        return response?.data
    }

    /**
     * JSON projection sent with each class query, naming the nested class fields to request.
     */
    private fun getProjection() = """{"classes":{"_id":1,"titles":1,"courseLogo":1,"classInfo":{"classFeature":1,"courseSellingImage":1},"classProperties":{"instructors":1,"languageInfo":1,"languagesTags":1}}}"""

}
