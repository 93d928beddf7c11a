/*
 * Holds one goal's promotion state in memory and looks up its component items by type, until clear
 * drops both the state and the goal ID.
 */
package app.goalstate

import android.text.TextUtils
import com.dornerio.tbapp.models.tb_super.goalpage.ComponentStateItems
import com.dornerio.tbapp.models.tb_super.goalpage.PromotionState

object PromotionStateCache {
    private var promotionState: PromotionState? = null
    var cachedGoalId: String? = null
        private set

    fun cache(goalID: String, promotionState: PromotionState) {
        // An empty goal ID is ignored, so whatever was cached before stays in place.
        if (TextUtils.isEmpty(goalID)) return
        cachedGoalId = goalID
        this.promotionState = promotionState
    }

    fun clear() {
        cachedGoalId = null
        promotionState = null
    }

    /**
     * Returns the first item whose type matches ignoring case, whichever goal was cached; null
     * when nothing is cached, the component list is null, or no item matches.
     */
    fun findComponentItem(itemType: String): ComponentStateItems? {
        val items = promotionState?.componentState ?: return null
        for (item in items) {
            if (item.type.equals(itemType, ignoreCase = true)) return item
        }
        return null
    }

    /** findComponentItem under the name the landing pages call it by. */
    fun getComponentState(itemType: String): ComponentStateItems? = findComponentItem(itemType)

    /** findComponentItem under the name the educator page calls it by. */
    fun getCachedGoalId(itemType: String): ComponentStateItems? = findComponentItem(itemType)
}
