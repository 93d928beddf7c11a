// Minified member of androidx.compose.ui.graphics.Brush joined to the real one.
package androidx.compose.ui.graphics

/**
 * Brush.verticalGradient(colors) (a guess from its uses: headers that fade a colour from full opacity
 * at the top down to transparent, so they blend into what is below them)
 */
fun Brush.Companion.j(colors: List<Color>): Brush = Brush.verticalGradient(colors)
