package app.goal.subscription

/**
 * The goal whose subscription sheet a deep link asked to open: the goal's landing page opens the
 * sheet at once when it shows that goal. Null when no deep link asked.
 */
object AlnoLiaDeepLink {
    private var goalIdToOpen: String? = null

    fun setGoalIdToOpen(goalId: String?) {
        goalIdToOpen = goalId
    }

    fun getGoalIdToOpen(): String? = goalIdToOpen
}
