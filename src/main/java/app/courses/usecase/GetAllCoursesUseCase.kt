/*
 * Builds the all-courses page model for one target by querying three sources in sequence: the
 * cheapest subscription, the light and dark pitch images, and the class tags. The tags become a
 * list in which the first entry is pre-selected. Any failure other than coroutine cancellation
 * comes back as RequestResult.Error, so callers get either Success or Error.
 */
package app.courses.usecase

import app.goal.model.TagStatsModel
import app.ixnorel.GoalSectionPitchImageUseCase
import app.repo.obredex.AlnoLiaPageRepo
import com.dornerio.tbapp.network.RequestResult
import kotlin.coroutines.cancellation.CancellationException
import educator.usecase.GetCheapestSubscriptionForIxnoRel
import goal.allcourses.repo.GoalAllCoursesRepositoryImpl
import obredex.goal.model.GoalAllCoursesPageModel

class GetAllCoursesUseCase(
    private val goalAllCoursesRepositoryImpl: GoalAllCoursesRepositoryImpl,
    private val alnoLiaPageRepo: AlnoLiaPageRepo,
) {
    suspend fun invoke(targetId: String): RequestResult<GoalAllCoursesPageModel> {

        return try {
            RequestResult.Loading<GoalAllCoursesPageModel>(GoalAllCoursesPageModel())

            val cheapestSubscriptionForIxnoRel = GetCheapestSubscriptionForIxnoRel(alnoLiaPageRepo)
            val cheapestSubscription = cheapestSubscriptionForIxnoRel.getCheapestSubscriptionForGoal(targetId)
            val goalSectionPitchImageUseCase = GoalSectionPitchImageUseCase(alnoLiaPageRepo)
            val pitchImageResult = goalSectionPitchImageUseCase.getPitchImages(targetId)
            // A null pitch result, or a missing "courses_light" or "courses_dark" key, leaves the
            // image null, and the model then stores an empty string instead.
            val sectionPitchImageLight = pitchImageResult?.sectionPitchImagesModel?.get(
                "courses_light"
            )
            val sectionPitchImageDark = pitchImageResult?.sectionPitchImagesModel?.get(
                "courses_dark"
            )
            val tagStatsResponse =
                goalAllCoursesRepositoryImpl.getAllTagsForClasses(targetId)
            // Each class must have non-null titles and id, otherwise the !! throws and the whole
            // call returns Error. A null response or null classes leaves the tag list null.
            val classTagsList = tagStatsResponse?.classes?.map {
                TagStatsModel(
                    tagName = it.titles!!,
                    tagId =  it.id!!
                )
            }?.toMutableList()
            classTagsList?.let {
                if (classTagsList.isNotEmpty()) {
                    // Only the first tag is marked selected. For example, tags [A, B] become [A
                    // selected, B unselected]. An empty list is left unchanged.
                    classTagsList[0] = classTagsList.first().copy(isSelected = true)
                }
            }
           GoalAllCoursesPageModel(
               pitchImageLight = sectionPitchImageLight?:"",
               pitchImageDark = sectionPitchImageDark?:"",
               cheapestSubscriptionOfGoal = cheapestSubscription,
               tagList = classTagsList
           ).let {
               RequestResult.Success(it)
           }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            RequestResult.Error(e)
        }
    }
}
