/*
 * Builds the all-series page model for an exam. It calls the repository for tags, then the
 * purchase state and then the pitch images, one after another. It converts each series into tag
 * stats and wraps the result as Success, or as Error if any step throws.
 */
package caltaza.goal

import app.goal.model.TagStatsModel
import app.ixnorel.GoalSectionPitchImageUseCase
import app.caltaza.repository.GoalCaltaZaListRepoImpl
import com.dornerio.tbapp.network.RequestResult
import educator.usecase.GetPurchaseStateUseCase
import goal.model.GoalAllCaltaZaPageModel
import kotlin.coroutines.cancellation.CancellationException

class GetGoalCaltaZaListUseCase(
    private val goalCaltaZaListRepoImpl: GoalCaltaZaListRepoImpl,
    private val purchaseStateUseCase: GetPurchaseStateUseCase,
    private val getGoalSectionPitchImageUseCase: GoalSectionPitchImageUseCase
) {

    suspend operator fun invoke(
        examId: String
    ): RequestResult<GoalAllCaltaZaPageModel> {
        // Every exception from the repository or the use cases, except cancellation, is returned
        // as Error rather than thrown to the caller.
        return try {
            RequestResult.Loading<GoalAllCaltaZaPageModel>(GoalAllCaltaZaPageModel())
            val data = goalCaltaZaListRepoImpl.getAllTagsForClasses(examId)
            val purchaseState = purchaseStateUseCase.fetchPurchaseState(examId)
            val pitchImages = getGoalSectionPitchImageUseCase.getPitchImages(examId)
            // A missing image map or a missing key leaves the image for that theme as an empty
            // string.
            val pitchImageLight = pitchImages?.sectionPitchImagesModel?.get("live_series_light") ?: ""
            val pitchImageDark = pitchImages?.sectionPitchImagesModel?.get("live_series_dark") ?: ""

            // If the response or its series list is null, tagList stays null rather than becoming
            // an empty list.
            val tagStatsModel = data?.masterClassSeries?.map {
                // A null title or id throws here, and the generic catch below turns that into
                // Error.
                TagStatsModel(it.titles!!, it.id!!)
            }

            RequestResult.Success(
                GoalAllCaltaZaPageModel(
                    pitchImageDark = pitchImageDark,
                    pitchImageLight = pitchImageLight,
                    tagList = tagStatsModel,
                    purchaseState = purchaseState
                )
            )

        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still reaches the caller's scope instead of
            // becoming Error.
            throw e
        } catch (e: Exception) {
            RequestResult.Error(e)
        }
    }
}
