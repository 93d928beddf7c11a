package components

import androidx.compose.runtime.Composable
import we0.isDarkTheme

/** Whether the app shows its dark theme (the app's own setting, as the themes read it). */
@Composable
fun isAppInDarkTheme(): Boolean = isDarkTheme()
