package app.ui.typography

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.theme.AppTypography

/** The plain body text style of the app's composable screens. */
@Composable
fun defaultTextStyle(): TextStyle = AppTypography.body
