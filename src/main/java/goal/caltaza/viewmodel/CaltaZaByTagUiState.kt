/*
 * Per-tag series screen state, which starts as loading with no list.
 */
package goal.caltaza.viewmodel

import goal.model.GoalCaltaZaUIModel

data class CaltaZaByTagUiState(
    val isLoading: Boolean = true,
    val caltaZa: List<GoalCaltaZaUIModel>? = null
)
