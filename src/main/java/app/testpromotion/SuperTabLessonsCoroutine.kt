/*
 * Gathers the promotional lesson ids of all a goal's faculties into one comma-separated string,
 * then fetches the matching lessons for that goal.
 */
package app.testpromotion

import app.toast.joinWithoutWhitespace
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel

suspend fun superTabLessonsCoroutine(
    goalFacultyResponse: GoalFacultyResponse,
    testPromotionRepo: TestPromotionRepo,
    goalId: String
): List<LessonModel>? {
    // Promotional lesson ids of all faculties, comma-separated, without the trailing comma
    val lessonIds = goalFacultyResponse.data.faculties.fold("") { acc, it ->
        "$acc${it.promotionalLessonIds?.joinWithoutWhitespace() ?: ""}${if (it.promotionalLessonIds.isNullOrEmpty()) "" else ","}"
    }.dropLast(1)
    return lessonIds?.let {
        testPromotionRepo.fetchBeldaRixFor(it, goalId)
    }
}
