// Minified name of Compose foundation's RoundedCornerShapeKt (androidx.compose.foundation.shape)
// joined to the real library, with the Dp passed as its Float value as lowered code does.
package x

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

object g_2 {
    /** RoundedCornerShape(size) */
    @JvmStatic fun c(size: Float): RoundedCornerShape = RoundedCornerShape(Dp(size))
}
