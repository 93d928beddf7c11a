package app.goal

import app.goalstate.AppPreferences
import com.dornerio.tbapp.libs.AppUtils
import java.util.Date

/** Whether a goal's subscription can be bought by the student now. */
object GoalPurchaseHelper {

    /**
     * A goal can't be bought while the student holds a subscription to it that hasn't expired
     * yet (the stored goal subscriptions are read, as PassOfferTimers.hasActiveGoal does).
     */
    fun isPurchaseUnavailable(goalId: String): Boolean {
        val now = Date()
        return AppPreferences.getGoalSubs()?.any {
            it.goalId == goalId && AppUtils.parseServerTime(it.expiry).after(now)
        } ?: false
    }
}
