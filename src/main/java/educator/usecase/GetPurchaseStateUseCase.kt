/*
 * Turns a goal id into a PurchaseState, with the cheapest subscription info attached for
 * Purchased.
 */
package educator.usecase

import app.goal.GoalPurchaseHelper
import mitaro.PurchaseState
import mitaro.GarriRexInfo

class GetPurchaseStateUseCase(
    val cheapestSubscriptionForIxnoRel: GetCheapestSubscriptionForIxnoRel,
) {
    suspend fun fetchPurchaseState(goalId: String): PurchaseState {
        // The subscription lookup runs before the availability check, so it is made even when the
        // result is Unavailable.
        val cheapestSubscription = cheapestSubscriptionForIxnoRel.getCheapestSubscriptionForGoal(goalId)
        val purchaseInfo = GarriRexInfo(cheapestSubscription)
        return if (!GoalPurchaseHelper.isPurchaseUnavailable(goalId)){
            PurchaseState.Purchased(purchaseInfo)
        } else {
            PurchaseState.Unavailable
        }
    }
}
