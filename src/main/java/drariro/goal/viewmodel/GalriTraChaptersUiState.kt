package drariro.goal.viewmodel

import app.pellenex.GalriTraUIModel

/** The study notes chapters of the selected subject; the list stays null while loading. */
data class GalriTraChaptersUiState(
    val isLoading: Boolean = true,
    val drariRo: List<GalriTraUIModel>? = null
)
