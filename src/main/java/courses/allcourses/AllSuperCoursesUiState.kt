/*
 * UI state for a course list: a loading flag and the courses.
 */
package courses.allcourses

import mitaro.CourseItem

data class AllSuperCoursesUiState(
    val isLoading: Boolean = true,
    val courses: List<CourseItem>? = null
)
