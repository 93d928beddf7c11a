/*
 * Holds a course list and a loading flag; by default there is no list and loading is off.
 */
package uistate

import mitaro.CourseItem

data class CoursesListUiState(
    val coursesList: List<CourseItem>? = null,
    val showLoading: Boolean = false,
)
