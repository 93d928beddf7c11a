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

/** TextUnitKt (the sp builders) */
object r_2 {
    /** Int.sp */
    @JvmStatic fun f(value: Int): androidx.compose.ui.unit.TextUnit = androidx.compose.ui.unit.TextUnit(value.toFloat(), androidx.compose.ui.unit.TextUnitType.Sp)

    /** Double.sp */
    @JvmStatic fun d(value: Double): androidx.compose.ui.unit.TextUnit = androidx.compose.ui.unit.TextUnit(value.toFloat(), androidx.compose.ui.unit.TextUnitType.Sp)
}

// The unit classes by their sorted names (Constraints ... Density = d, ... Dp = g, ... IntOffset = k,
// IntOffsetKt = l); the use agrees (a laid out element's position, rounded to whole pixels).
typealias k = androidx.compose.ui.unit.IntOffset

/** IntOffsetKt */
object l_2 {
    /** IntOffset(x, y) */
    @JvmStatic fun a(x: Int, y: Int): androidx.compose.ui.unit.IntOffset = androidx.compose.ui.unit.IntOffset(x, y)
}
