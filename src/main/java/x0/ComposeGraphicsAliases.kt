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

typealias d0_2 = Color
typealias k1_2 = androidx.compose.ui.graphics.SolidColor
typealias l1_2 = androidx.compose.ui.graphics.StrokeCap
typealias m1_2 = androidx.compose.ui.graphics.StrokeJoin

// Color.Companion (the Companion field is named b)
val Color.Companion.b: Color.Companion get() = this
/** Color.Black (the icon builders fill with it, as materialIcon does) */
fun Color.Companion.a(): Color = Color.Black

// StrokeCap.Companion and StrokeJoin.Companion (each Companion field is named b); the icon builders
// pass them where materialPath passes StrokeCap.Butt and StrokeJoin.Bevel
val androidx.compose.ui.graphics.StrokeCap.Companion.b: androidx.compose.ui.graphics.StrokeCap.Companion get() = this
/** StrokeCap.Butt */
fun androidx.compose.ui.graphics.StrokeCap.Companion.a(): androidx.compose.ui.graphics.StrokeCap =
    androidx.compose.ui.graphics.StrokeCap.Butt
val androidx.compose.ui.graphics.StrokeJoin.Companion.b: androidx.compose.ui.graphics.StrokeJoin.Companion get() = this
/** StrokeJoin.Bevel */
fun androidx.compose.ui.graphics.StrokeJoin.Companion.a(): androidx.compose.ui.graphics.StrokeJoin =
    androidx.compose.ui.graphics.StrokeJoin.Bevel

// More Color.Companion getters. Their minified names follow the sorted names of the getters that the
// app keeps (Black = a above); these two are read from their uses and are guesses:
/** Color.Transparent (a guess: the default background of two full-screen goal pages) */
fun Color.Companion.f(): Color = Color.Transparent
/** Color.White (a guess: the label of the coloured "Retry Now" button) */
fun Color.Companion.h(): Color = Color.White

// The same Color.Companion getters where the code reads them as properties (Color.h rather than
// Color.h()). g sits between Transparent (f) and White (h) in the sorted order, which leaves
// Unspecified; its use agrees (the default colour of a text whose style gives the colour).
/** Color.Unspecified */
val Color.Companion.g: Color get() = Color.Unspecified
/** Color.White */
val Color.Companion.h: Color get() = Color.White
