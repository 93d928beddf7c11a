/*
 * A suspending callback that writes each received string into the given MutableState, replacing
 * its value.
 */
package app.booking.ui

import androidx.compose.runtime.MutableState

internal class TargetValueUpdate(
    private val text: MutableState<String>,
) : suspend (String) -> Unit {
    override suspend fun invoke(value: String) {
        text.value = value
    }
}
