// Minified names of Compose units (androidx.compose.ui.unit) joined to the real library.
// The lowered code carries a Dp as its Float value.
package a2

import androidx.compose.ui.unit.Dp

typealias g_2 = Dp
typealias d_2 = androidx.compose.ui.unit.Density

/** Dp(value), as the Float that lowered code passes */
fun Dp.Companion.h(value: Float): Float = value

/** Dp(value) from an Int */
fun Dp.Companion.h(value: Int): Float = value.toFloat()
