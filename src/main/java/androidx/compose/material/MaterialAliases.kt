// Minified names of Compose Material (androidx.compose.material) joined to the real library.
package androidx.compose.material

import androidx.compose.ui.unit.dp

typealias p_2 = Colors

/** isLight */
fun Colors.o(): Boolean = isLight

/** Card */
@androidx.compose.runtime.Composable
fun b(
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
    shape: androidx.compose.ui.graphics.Shape = MaterialTheme.shapes.medium,
    backgroundColor: androidx.compose.ui.graphics.Color = MaterialTheme.colors.surface,
    contentColor: androidx.compose.ui.graphics.Color = contentColorFor(backgroundColor),
    border: androidx.compose.foundation.BorderStroke? = null,
    elevation: androidx.compose.ui.unit.Dp = 1.dp,
    content: @androidx.compose.runtime.Composable () -> Unit
) = Card(modifier, shape, backgroundColor, contentColor, border, elevation, content)
