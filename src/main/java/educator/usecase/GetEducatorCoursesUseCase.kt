/*
 * Fetches an educator's courses from the repository and maps each one to a list item. The video
 * count comes from each course's class features, and a null response stays null.
 */
package educator.usecase

import app.ixnorel.ClassFeatureCounter
import com.dornerio.tbapp.models.courses.allcourses.Class
import com.dornerio.tbapp.repo.repositories.CoursesRepo
import mitaro.CourseItem

class GetEducatorCoursesUseCase(
    private val coursesRepo: CoursesRepo,
    private val getVideoClassCountUseCase: ClassFeatureCounter
) {
    suspend fun getEducatorCourses(
        educatorId: String?,
        courseId: String?,
        courseExamPreferenceId: String?,
        size: String?,
        sort: String?
    ): List<CourseItem>? {
        val response: List<Class>? =
            coursesRepo.getCoursesByEducator(educatorId.orEmpty(), courseId.orEmpty(), courseExamPreferenceId.orEmpty(), size.orEmpty(), sort.orEmpty())
        return response?.map { course: Class ->
            CourseItem(
                id = course.id,
                titles = course.titles,
                logo = course.courseLogo,
                videoCount = (course.classInfo?.classFeature?.features?.let { features ->
                    getVideoClassCountUseCase.countLiveItems(features)
                } ?: 0).toString(),
                category = course.coachingName
            )
        }
    }
}
