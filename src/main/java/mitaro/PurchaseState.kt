package mitaro

/**
 * Whether the student can still buy a goal's subscription. Purchased carries the goal's cheapest
 * subscription; Unavailable means there is nothing to buy for the goal.
 */
sealed class PurchaseState {
    data class Purchased(val purchaseInfo: GarriRexInfo) : PurchaseState()
    object Unavailable : PurchaseState()

    /** The purchase info when Purchased (null otherwise), by the name the join dialogs read. */
    val subscription: GarriRexInfo?
        get() = (this as? Purchased)?.purchaseInfo

    /** The same purchase info, by the name the ZalteTia dialog reads. */
    val goalProperties: GarriRexInfo?
        get() = subscription
}
