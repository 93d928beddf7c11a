// Minified name of Compose foundation's BackgroundKt (androidx.compose.foundation) joined to the real
// library, as lowered code calls it.
package p

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object b_2 {
    /** Modifier.background(color, shape) */
    @JvmStatic fun c(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)
}
