// Minified names of Compose foundation layout (androidx.compose.foundation.layout) joined to the
// real library: the scope types and the size and padding modifiers as the code calls them.
package s

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

typealias m0_2 = androidx.compose.foundation.layout.RowScope

/** padding(all) */
fun Modifier.i(all: Dp): Modifier = padding(all)

/** fillMaxWidth(fraction) */
fun Modifier.m(fraction: Float): Modifier = fillMaxWidth(fraction)

/** fillMaxWidth() */
fun Modifier.n(fraction: Float = 1f): Modifier = fillMaxWidth(fraction)

/** height */
fun Modifier.o(height: Dp): Modifier = height(height)

/** size */
fun Modifier.v(size: Dp): Modifier = size(size)

/** width */
fun Modifier.z(width: Dp): Modifier = width(width)

/** wrapContentHeight() (read from its use: a full-width button whose height wraps its content) */
fun Modifier.C(): Modifier = wrapContentHeight()

/** wrapContentSize() (read from its use on a button with no other size modifier) */
fun Modifier.E(): Modifier = wrapContentSize()

// The size, padding and spacer calls as lowered code makes them: static calls on PaddingKt (e0_2),
// SizeKt (o0_2) and SpacerKt (q0_2), with a Dp passed as its Float value and, for the $default forms,
// the mask of parameters left at their defaults and an unused marker. Where the code calls them with
// real Dp values (named arguments), the Dp overloads serve.

/** PaddingKt */
object e0_2 {
    /** padding(all) */
    @JvmStatic fun i(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))

    /** padding(all) */
    @JvmStatic fun i(modifier: Modifier, all: Dp): Modifier = modifier.padding(all)

    /** padding(start, top, end, bottom)$default: mask bits 1, 2, 4, 8 leave start, top, end, bottom at 0 */
    @JvmStatic fun m(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int, marker: Any?): Modifier =
        modifier.padding(
            start = Dp(if (mask and 1 != 0) 0f else start),
            top = Dp(if (mask and 2 != 0) 0f else top),
            end = Dp(if (mask and 4 != 0) 0f else end),
            bottom = Dp(if (mask and 8 != 0) 0f else bottom)
        )

    /** padding(start, top, end, bottom) */
    @JvmStatic fun m(modifier: Modifier, start: Dp = Dp(0f), top: Dp = Dp(0f), end: Dp = Dp(0f), bottom: Dp = Dp(0f)): Modifier =
        modifier.padding(start = start, top = top, end = end, bottom = bottom)
}

/** SizeKt */
object o0_2 {
    /** fillMaxWidth(fraction)$default: mask bit 1 leaves the fraction at 1 */
    @JvmStatic fun n(modifier: Modifier, fraction: Float = 1f, mask: Int = 0, marker: Any? = null): Modifier =
        modifier.fillMaxWidth(if (mask and 1 != 0) 1f else fraction)

    /**
     * fillMaxSize(fraction)$default: mask bit 1 leaves the fraction at 1 (by the order of SizeKt's
     * names: fillMaxSize's default form sorts two before fillMaxWidth's, n; the icons that call it
     * fill their box)
     */
    @JvmStatic fun l(modifier: Modifier, fraction: Float = 1f, mask: Int = 0, marker: Any? = null): Modifier =
        modifier.fillMaxSize(if (mask and 1 != 0) 1f else fraction)

    /** height */
    @JvmStatic fun o(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))

    /** height */
    @JvmStatic fun o(modifier: Modifier, height: Dp): Modifier = modifier.height(height)

    /** size */
    @JvmStatic fun v(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))

    /** size */
    @JvmStatic fun v(modifier: Modifier, size: Dp): Modifier = modifier.size(size)

    /** width */
    @JvmStatic fun z(modifier: Modifier, width: Float): Modifier = modifier.width(Dp(width))

    /** width */
    @JvmStatic fun z(modifier: Modifier, width: Dp): Modifier = modifier.width(width)

    /**
     * wrapContentWidth (a guess from the order of SizeKt's names: C and E are wrapContentHeight and
     * wrapContentSize, and the code calls G on the modifier of a button's coloured inner row)
     */
    @JvmStatic fun G(modifier: Modifier): Modifier = modifier.wrapContentWidth()
}

/** SpacerKt */
object q0_2 {
    /** Spacer(modifier), called with the caller's Composer as lowered code does */
    @JvmStatic fun a(modifier: Modifier, composer: androidx.compose.runtime.Composer, changed: Int) {
        val spacer: @androidx.compose.runtime.Composable () -> Unit = { androidx.compose.foundation.layout.Spacer(modifier) }
        @Suppress("UNCHECKED_CAST")
        (spacer as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, changed)
    }
}

// Arrangement's constants by the sorted order of their getters, as Alignment's are (Bottom = a,
// Center, End, SpaceAround, SpaceBetween, SpaceEvenly, Start = g, Top); the use agrees (a label
// row with its badge laid out from the start).
/** Arrangement.Start */
val androidx.compose.foundation.layout.Arrangement.g: androidx.compose.foundation.layout.Arrangement.Horizontal
    get() = androidx.compose.foundation.layout.Arrangement.Start

/** Arrangement.SpaceEvenly (by the same order) */
val androidx.compose.foundation.layout.Arrangement.f: androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical
    get() = androidx.compose.foundation.layout.Arrangement.SpaceEvenly
