package attributes

/**
 * The all-courses page of a goal was visited.
 */
data class AllCoursesEventAttributes(
    var goalId: String = "",
    var pageTitle: String = "",
    var screenName: String = ""
)
