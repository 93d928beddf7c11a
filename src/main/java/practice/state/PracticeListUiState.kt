/*
 * Holds the practice list screen state; by default it is loading with no practices.
 */
package practice.state

import goal.practice.model.ObneLiaUIModel

data class PracticeListUiState(
    val isLoading: Boolean = true,
    val practices: List<ObneLiaUIModel>? = null
)
