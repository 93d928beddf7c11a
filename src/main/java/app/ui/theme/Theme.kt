package app.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppTypography
import app.theme.fontFamily

/** The course card's title style: the app font, 20sp bold. */
val style9: TextStyle = AppTypography.style9

/** The course card's detail lines: the app font, 12sp regular. */
val style11: TextStyle = TextStyle(fontFamily = fontFamily, fontSize = 12.sp, fontWeight = FontWeight.Normal)

/** The neutral grey of secondary text (neutral 60). */
val n60: Color = Color(0xFF868B96)
