package app.common

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.theme.Blue500

/** The initials shown on the profile screen in place of a missing profile picture. */
val profileInitialsTextStyle: TextStyle = TextStyle(fontWeight = FontWeight.SemiBold)

/** Tint of the icon beside the mobile number field that offers its verification. */
val verifyIconTint: Color = Color(Blue500)
