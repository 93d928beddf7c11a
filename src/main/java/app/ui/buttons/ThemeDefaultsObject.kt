package app.ui.buttons

import androidx.compose.runtime.Composable
import we0.isDarkTheme

/** Whether the composables draw with the dark palette. */
object ThemeDefaults {

    @Composable
    fun isDark(): Boolean = isDarkTheme()

    @Composable
    fun isDarkMode(): Boolean = isDarkTheme()
}
