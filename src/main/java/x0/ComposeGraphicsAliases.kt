// Minified names of Compose graphics (androidx.compose.ui.graphics) joined to the real library.
// The lowered code carries a Color as its packed Long value.
package x0

import androidx.compose.ui.graphics.Color

/** ColorKt */
object f0_2 {
    /** Color(Long) */
    @JvmStatic fun c(color: Long): Long = Color(color).value.toLong()

    /** Color(Int) */
    @JvmStatic fun b(color: Int): Long = Color(color).value.toLong()
}
