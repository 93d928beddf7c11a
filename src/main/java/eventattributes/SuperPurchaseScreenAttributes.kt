package eventattributes

/**
 * The goal subscription purchase screen was shown: the screen, the goal, and the goal it was
 * reached from.
 */
data class SuperPurchaseScreenAttributes(
    var screen: String = "",
    var goalId: String = "",
    var goalTitle: String = "",
    var sourceGoalId: String = "",
    var sourceGoalTitle: String = ""
)
