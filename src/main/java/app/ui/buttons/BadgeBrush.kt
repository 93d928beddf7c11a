package app.ui.buttons

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor

/** The fill of a count badge: the theme's primary colour. */
@Composable
fun badgeBackgroundBrush(): Brush = SolidColor(MaterialTheme.colors.primary)
