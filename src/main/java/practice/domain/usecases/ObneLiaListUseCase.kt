/*
 * Builds the practice list page for a goal from three sources: the purchase state, the section
 * pitch images and the subject tag stats from PracticeSubjectsByIxnoRel. Each lookup is keyed by
 * the same goalId, and all three results are packed into a single Success page model.
 */
package practice.domain.usecases

import app.ixnorel.GoalSectionPitchImageUseCase
import com.dornerio.tbapp.network.RequestResult
import educator.usecase.GetPurchaseStateUseCase
import goal.practice.model.ObneLiaListPageModel
import obredex.practice.repo.ObneLiaListRepoImpl as ObneLiaListRepo
import kotlin.coroutines.cancellation.CancellationException

class ObneLiaListUseCase(
    obneLiaListRepoImpl: ObneLiaListRepo,
    private val getPurchaseStateUseCase: GetPurchaseStateUseCase,
    private val sectionPitchImageUseCase: GoalSectionPitchImageUseCase,
    private val getPracticeSubjectsByIxnoRel: PracticeSubjectsByIxnoRel
) {

    suspend operator fun invoke(
        goalId: String
    ): RequestResult<ObneLiaListPageModel> {
        // Any exception other than cancellation from the three lookups below becomes an Error result; a failure in one
        // discards the others, and no partial page is returned.
        return try {
            RequestResult.Loading<ObneLiaListPageModel>(ObneLiaListPageModel())
            // The three lookups are suspend calls that run one after another in this order, not
            // concurrently, so the page waits for the sum of their times.
            val purchaseState = getPurchaseStateUseCase.fetchPurchaseState(goalId)
            val pitchImage = sectionPitchImageUseCase.getPitchImages(goalId)
            val tagStats = getPracticeSubjectsByIxnoRel(goalId)
            // A null pitch image result or a missing "practice_light" or "practice_dark" key gives
            // an empty string rather than null.
            RequestResult.Success(
                ObneLiaListPageModel(
                    purchaseState = purchaseState,
                    pitchImageLight = pitchImage?.sectionPitchImagesModel?.get("practice_light")
                        ?: "",
                    pitchImageDark = pitchImage?.sectionPitchImagesModel?.get("practice_dark")
                        ?: "",
                    tagStatsList = tagStats
                )
            )
        } catch (ex: CancellationException) {
            // Rethrowing keeps coroutine cancellation propagating; otherwise the Exception branch
            // below would turn it into an Error result.
            throw ex
        } catch (ex: Exception) {
            RequestResult.Error(ex)
        }
    }
}
