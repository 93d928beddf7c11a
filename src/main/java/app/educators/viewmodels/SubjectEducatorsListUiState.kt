/*
 * Subject educator list state; defaults mean loading with no list.
 */
package app.educators.viewmodels

import app.educators.models.CourseInfo2

data class SubjectEducatorsListUiState(
    val isLoading: Boolean = true,
    val educators: List<CourseInfo2>? = null
)
