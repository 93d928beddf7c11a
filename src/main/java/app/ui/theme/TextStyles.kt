package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/** The app's body text style (14sp, normal weight), as the composables of app.ui read it. */
@Composable
fun bodyTextStyle(): TextStyle = app.theme.bodyTextStyle
