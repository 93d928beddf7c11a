// Minified names of Compose foundation layout (androidx.compose.foundation.layout) joined to the
// real library: the scope types and the size and padding modifiers as the code calls them.
package s

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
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
