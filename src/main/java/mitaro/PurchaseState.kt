package mitaro

/**
 * Whether the student can still buy a goal's subscription. Purchased carries the goal's cheapest
 * subscription; Unavailable means there is nothing to buy for the goal.
 */
sealed class PurchaseState {
    data class Purchased(val purchaseInfo: GarriRexInfo) : PurchaseState()
    object Unavailable : PurchaseState()
}
