package mitaro

/** The goal (coaching) a page belongs to: its id and name. */
data class CoachingInfo(
    val goalId: String? = null,
    val goalName: String? = null
)
