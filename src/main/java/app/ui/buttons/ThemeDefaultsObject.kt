package app.ui.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import we0.isDarkTheme

/** Whether the composables draw with the dark palette. */
object ThemeDefaults {

    @Composable
    fun isDark(): Boolean = isDarkTheme()

    @Composable
    fun isDarkMode(): Boolean = isDarkTheme()

    /** isDark for compiler-lowered callers that hand over their composer and changed bits. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("isDarkLowered")
    fun isDark(composer: Composer, changed: Int): Boolean {
        val content: @Composable () -> Boolean = { isDarkTheme() }
        return (content as (Composer, Int) -> Boolean).invoke(composer, changed)
    }
}
