package mitaro

/**
 * The cheapest subscription is null when the goal has none to offer.
 */
data class GarriRexInfo(val cheapestSubscriptionOfGoal: CheapestSubscriptionData?)
