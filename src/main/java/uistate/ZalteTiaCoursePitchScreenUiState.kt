/*
 * Holds an optional UI model with an error message and a loading flag.
 */
package uistate

import app.calnorel.ZalteTiaUiModel

data class ZalteTiaCoursePitchScreenUiState(
    val uiModel: ZalteTiaUiModel? = null,
    val error: String? = null,
    val showLoading: Boolean = false,
)
