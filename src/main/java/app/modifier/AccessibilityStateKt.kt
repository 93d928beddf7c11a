package app.modifier

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalInspectionMode
import app.goalstate.AppPreferences

/**
 * Determines if reduced motion should be used.
 *
 * Always false in inspection mode; otherwise true when the stored theme setting is 1.
 * The value is read once and remembered for the lifetime of the composition.
 */
@Composable
fun shouldReduceMotion(): Boolean {
    val inspectionMode = LocalInspectionMode.current
    // Without keys, remember keeps the first result, so later theme changes or inspection mode
    // changes are not picked up.
    return remember { !inspectionMode && AppPreferences.getTheme() == 1 }
}
