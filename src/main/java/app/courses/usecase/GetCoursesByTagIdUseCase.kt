/*
 * Fetches the classes for a target, tag and language and turns each one into a CourseItem display
 * row, or returns an empty list when nothing comes back.
 */
package app.courses.usecase

import app.ixnorel.ClassFeatureCounter
import goal.allcourses.repo.GoalAllCoursesRepositoryImpl
import mitaro.CourseItem

class GetCoursesByTagIdUseCase(
    private val goalAllCoursesRepositoryImpl: GoalAllCoursesRepositoryImpl,
    private val getVideoClassCountUseCase: ClassFeatureCounter
) {
    suspend fun invoke(targetId: String, tagId: String, language: String?): List<CourseItem> {
        return goalAllCoursesRepositoryImpl.getAllClassesByTags(targetId, tagId, language)?.classes?.map {
            // The fourth argument is the live-item count from ClassFeatureCounter as text, "0"
            // when there are no features. The instructor and language fields use the first entry
            // or "" when the list is empty.
            CourseItem(
                it.id,
                it.titles,
                it.courseLogo,
                (it.classInfo?.classFeature?.features?.let { features -> getVideoClassCountUseCase.countLiveItems(features) } ?: 0).toString(),
                it.coachingName,
                if (it.classProperties.instructors.isNullOrEmpty()) "" else it.classProperties.instructors?.first()?.name ?: "",
                if(it.classProperties?.languagesTags.isNullOrEmpty())"" else it.classProperties?.languagesTags?.first()?.title
            )
        } ?: emptyList()
    }

}
