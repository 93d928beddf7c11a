package we0

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

/**
 * Whether the screen shows the dark palette. The app applies the user's theme choice as the
 * configuration's night mode, so this follows it.
 */
@Composable
fun isDarkTheme(): Boolean = isSystemInDarkTheme()
