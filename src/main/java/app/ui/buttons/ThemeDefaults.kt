/*
 * Small theme helpers: isDark forwards to isDarkTheme, and backgroundBrush builds a left-to-right
 * gradient from GradientStartColor to GradientEndColor.
 */
package app.ui.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import kotlin.collections.listOf
import app.theme.GradientEndColor
import app.theme.GradientStartColor
import we0.isDarkTheme

@Composable
fun isDark(): Boolean = isDarkTheme()

@Composable
fun backgroundBrush(): Brush {
    return Brush.horizontalGradient(
        colors = listOf(GradientStartColor, GradientEndColor)
    )
}
