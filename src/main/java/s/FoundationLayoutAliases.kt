// Minified name of Compose foundation layout's SpacerKt (androidx.compose.foundation.layout) joined
// to the real library, as lowered code calls it.
package s

import androidx.compose.ui.Modifier

/** SpacerKt */
object q0_2 {
    /** Spacer(modifier), called with the caller's Composer as lowered code does */
    @JvmStatic fun a(modifier: Modifier, composer: androidx.compose.runtime.Composer, changed: Int) {
        val spacer: @androidx.compose.runtime.Composable () -> Unit = { androidx.compose.foundation.layout.Spacer(modifier) }
        @Suppress("UNCHECKED_CAST")
        (spacer as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, changed)
    }
}
