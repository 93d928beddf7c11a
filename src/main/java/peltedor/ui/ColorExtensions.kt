/*
 * Helpers for ARGB color ints: set alpha from a 0–1 fraction, or format as hex.
 */
package peltedor.ui

import androidx.core.graphics.ColorUtils

internal fun Int.withAlpha(alpha: Float): Int {
    // A fraction of 0.5 gives 127.
    val alpha = (255 * alpha).toInt()
    return ColorUtils.setAlphaComponent(this, alpha)
}

internal fun Int.toHex(): String {
    return "#" + Integer.toHexString(this)
}
