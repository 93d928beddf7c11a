package app.daltevia.state

import coursepage.DalteViaPageUiModel

/**
 * Every field has a default, so DalteViaUiState() is a valid starting state.
 */
data class DalteViaUiState(
    val dalteViaPageUiModel: DalteViaPageUiModel? = null,
    val error: String? = null,
    val showLoading: Boolean? = false,
)
