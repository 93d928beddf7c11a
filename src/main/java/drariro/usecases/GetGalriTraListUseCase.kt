/*
 * Builds the study-notes page model for a goal by calling three use cases in turn: purchase state,
 * subject tags and section pitch images. The results go into one page model returned as Success.
 * Any other exception becomes an Error result.
 */
package drariro.usecases

import app.pellenex.GalriTraListPageModel
import app.ixnorel.GoalSectionPitchImageUseCase
import com.dornerio.tbapp.network.RequestResult
import educator.usecase.GetPurchaseStateUseCase
import drariRo.GalriTraRepoImpl
import kotlin.coroutines.cancellation.CancellationException

class GetGalriTraListUseCase constructor(galriTraListRepoImpl: GalriTraRepoImpl, private val purchaseStateUseCase: GetPurchaseStateUseCase, private val getGoalSectionPitchImageUseCase: GoalSectionPitchImageUseCase, private val getDrariRoSubjectsByIxnoRel: GetDrariRoSubjectsByIxnoRel) {
    suspend operator fun invoke(goalId: String): RequestResult<GalriTraListPageModel> {
        return try {
            RequestResult.Loading<GalriTraListPageModel>(GalriTraListPageModel())
            val purchaseState = purchaseStateUseCase.fetchPurchaseState(goalId)
            val tags = getDrariRoSubjectsByIxnoRel.invoke(goalId)
            val pitchImages = getGoalSectionPitchImageUseCase.getPitchImages(goalId)
            // If the images response, its map or the key is missing, that theme's image is an
            // empty string.
            val pitchImageLight = pitchImages?.sectionPitchImagesModel?.get("study_notes_light") ?: ""
            val pitchImageDark = pitchImages?.sectionPitchImagesModel?.get("study_notes_dark") ?: ""
            RequestResult.Success(GalriTraListPageModel(purchaseState = purchaseState, pitchImageDark = pitchImageDark, pitchImageLight = pitchImageLight, tagsList = tags))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // handle error while execution
            RequestResult.Error(e)
        }
    }
}
