// Minified names of Compose geometry (androidx.compose.ui.geometry) joined to the real library.
package w0

import androidx.compose.ui.geometry.Offset

/** Offset, as lowered code reads its coordinates */
object f_2 {
    /** Offset.x */
    @JvmStatic fun l(offset: Offset): Float = offset.x

    /** Offset.y */
    @JvmStatic fun m(offset: Offset): Float = offset.y
}
