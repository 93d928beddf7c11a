package obredex.allcourses

import obredex.goal.model.GoalAllCoursesPageModel

/** The state of a goal's all-courses page: loading, the page, or the error that stopped it. */
sealed class AllCoursesState {
    object Loading : AllCoursesState()

    data class Success(val page: GoalAllCoursesPageModel) : AllCoursesState()

    data class Error(val throwable: Throwable) : AllCoursesState()
}
