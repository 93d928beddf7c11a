package mitaro

/**
 * The cheapest subscription is null when the goal has none to offer.
 */
data class GarriRexInfo(val cheapestSubscriptionOfGoal: CheapestSubscriptionData?) {
    /** The cheapest subscription, by the name the join buttons read its price by. */
    val pricing: CheapestSubscriptionData?
        get() = cheapestSubscriptionOfGoal
}
