/*
 * Builds a flow that emits one result for the tab screen. With a goal id, it fetches goal info,
 * passing a JSON string that names the fields currPdf, title, pitch and icon. It also fetches the
 * purchase state for that goal. Both feed a ZalteTiaUiModel. Errors other than cancellation are
 * emitted as RequestResult.Error rather than thrown.
 */
package app.calnorel

import app.course.detail.GetGoalInfoUseCase
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import educator.usecase.GetPurchaseStateUseCase
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mitaro.PurchaseState
import mitaro.SuperPitchModel

class GetZalteTiaTabScreenUseCase(
    private val purchaseStateUseCase: GetPurchaseStateUseCase,
    private val goalInfoUseCase: GetGoalInfoUseCase,
    productsRepo: ProductsRepo
) {
    /**
     * The flow is cold, so nothing is fetched until it is collected. Each collection emits exactly
     * one Success or Error. A null goalId skips both fetches and yields Success with both fields
     * null.
     */
    suspend fun fetchTabScreen(goalId: String?): Flow<RequestResult<Any>> = flow {
        try {
            val goalInfo =
                goalId?.let {
                    goalInfoUseCase.fetchGoalInfo(
                        goalId,
                        "{ \"goal\": { \"_id\": 1, \"properties\": { \"currPdf\": 1, \"title\": 1, \"pitch\": 1, \"icon\": 1 } } }"
                    )
                }
            val currPdfUrl = goalInfo?.curriculum?.url
            val purchaseState = goalId?.let { goalId -> purchaseStateUseCase.fetchPurchaseState(goalId) }
            // The pitch model is built only for PurchaseState.Purchased. Any other state, or a
            // null goalId, leaves it null.
            val superPitch = if (purchaseState is PurchaseState.Purchased) SuperPitchModel(purchaseState, goalInfo) else null
            val spTab = ZalteTiaUiModel(
                currPdfUrl,
                superPitch
            )
            emit(RequestResult.Success(spTab))
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that it reaches the coroutine machinery instead of
            // becoming an Error emission.
            throw e
        } catch (e: Exception) {
            emit(RequestResult.Error(e))
        }
    }
}
