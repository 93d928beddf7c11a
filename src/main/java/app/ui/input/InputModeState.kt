/*
 * Holds the current InputMode in Compose mutable state, starting at defaultMode, so composition
 * that reads source recomposes after setSource.
 */
package app.ui.input

import androidx.compose.runtime.mutableStateOf

class InputModeState(defaultMode: InputMode, private val filter: (mode: InputMode) -> Boolean) : SourceProvider {
    private val sourceState = mutableStateOf(defaultMode)
    override val source: InputMode
        get() = sourceState.value

    fun setSource(mode: InputMode) {
        sourceState.value = mode
    }
}
