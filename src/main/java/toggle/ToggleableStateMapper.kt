/*
 * Maps a checked flag to ToggleableState On or Off.
 */
@file:JvmName("ToggleableStateMapper")

package toggle

import androidx.compose.ui.state.ToggleableState

fun toToggleableState(checked: Boolean) = if (checked) ToggleableState.On else ToggleableState.Off
