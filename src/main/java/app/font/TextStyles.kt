package app.font

import androidx.compose.ui.text.TextStyle
import app.theme.AppTypography

/** The text of an input field: the app's style 5, as the input fields of app.ui.buttons use it. */
val TextStyle5: TextStyle get() = AppTypography.getStyle5

/** The label of an input field: the app's style 7. */
val TextStyle7: TextStyle get() = AppTypography.getStyle7
