package app.goal.callbacks

import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubExpiryDataModel

/**
 * Host callbacks for the two stages of a subscription's expiry, each given the same expiry data
 * model.
 */
interface GoalSubExpiryListener {
    /**
     * Passes the data of a subscription that is about to expire back to the host.
     * @param model: The subscription's expiry data.
     */
    fun onSubExpiryWarning(model: GoalSubExpiryDataModel)

    /**
     * Passes the data of an expired subscription back to the host.
     * @param model: The subscription's expiry data.
     */
    fun onSubExpired(model: GoalSubExpiryDataModel)
}
