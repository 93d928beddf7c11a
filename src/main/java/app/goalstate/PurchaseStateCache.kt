/*
 * Keeps the last purchase state in memory, keyed by the goal ID inside its subscription, and hands
 * it back only for that same goal.
 */
package app.goalstate

import android.text.TextUtils
import com.dornerio.tbapp.models.tb_super.purchase.GoalPurchaseStateData

object PurchaseStateCache {
    private var purchaseState: GoalPurchaseStateData? = null
    private var cachedGoalId: String? = null

    fun getPurchaseState(goaId: String): GoalPurchaseStateData? {
        if (goaId != cachedGoalId) return null
        return purchaseState
    }

    fun clear() {
        cachedGoalId = null
        purchaseState = null
    }

    fun cache(goalPurchaseStateData: GoalPurchaseStateData) {
        // Data with no subscription or an empty goal ID is dropped, and any earlier state stays
        // cached.
        if (!TextUtils.isEmpty(goalPurchaseStateData.subscription?.goalId)) {
            purchaseState = goalPurchaseStateData
            cachedGoalId = goalPurchaseStateData.subscription?.goalId
        }
    }
}
