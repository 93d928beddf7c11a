package app.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.dornerio.ui_kit.R

/**
 * Each Roboto file is bound to one weight (Normal, Medium, Bold). Styles pick the file by their fontWeight.
 */
val fontFamily = FontFamily(
    Font(R.font.roboto_regular, FontWeight.Normal),
    Font(R.font.roboto_medium, FontWeight.Medium),
    Font(R.font.roboto_bold, FontWeight.Bold)
)



/**
 * Line heights run larger than sizes, for example 24 over 32 here, which is about 1.33 times.
 */
val h1Style = TextStyle(
    fontSize = 24.sp,
    fontWeight = FontWeight.Bold,
    lineHeight = 32.sp
)

val h2Style = TextStyle(
    fontWeight = FontWeight.Bold,
    fontSize = 20.sp,
    lineHeight = 28.sp
)
val h3Style = TextStyle(
    fontWeight = FontWeight.Medium,
    fontSize = 16.sp,
    lineHeight = 24.sp
)
val h4Style = TextStyle(
    fontWeight = FontWeight.Medium,
    fontSize = 14.sp,
    lineHeight = 20.sp
)

/**
 * h5Style matches body2Style in size and line height, 16 over 24. Only the weight differs: Normal here,
 * Medium there.
 */
val h5Style = TextStyle(
    fontWeight = FontWeight.Normal,
    fontSize = 16.sp,
    lineHeight = 24.sp,
)
/**
 * Only this style sets fontFamily itself. The others get Roboto only through defaultFontFamily in
 * typography, so using them on their own loses it.
 */
val subtitle1Style = TextStyle(
    fontWeight = FontWeight.Normal,
    fontSize = 14.sp,
    lineHeight = 20.sp,
    fontFamily = fontFamily
)
val body1Style = TextStyle(
    fontWeight = FontWeight.Normal,
    fontSize = 12.sp,
    lineHeight = 18.sp
)
val body2Style = TextStyle(
    fontWeight = FontWeight.Medium,
    fontSize = 16.sp,
    lineHeight = 24.sp,
)
val buttonStyle = TextStyle(
    fontWeight = FontWeight.Medium,
    fontSize = 14.sp,
    lineHeight = 20.sp,
)
/**
 * Letter spacing uses Double.sp with a fraction, while sizes use Int.sp with whole numbers.
 */
val captionStyle = TextStyle(
    fontWeight = FontWeight.Medium,
    fontSize = 12.sp,
    lineHeight = 16.sp,
    letterSpacing = 0.15.sp
)
/**
 * overlineMediumStyle is not part of typography and must be referenced directly.
 */
val overlineMediumStyle = TextStyle(
    fontWeight = FontWeight.Medium,
    fontSize = 10.sp,
    lineHeight = 16.sp,
    letterSpacing = 0.25.sp,
)
val overlineStyle = TextStyle(
    fontWeight = FontWeight.Normal,
    fontSize = 10.sp,
    lineHeight = 16.sp,
    letterSpacing = 0.25.sp,
)

val typography = Typography(
    defaultFontFamily = fontFamily,
    h1 = h1Style,
    h2 = h2Style,
    h3 = h3Style,
    h4 = h4Style,
    h5 = h5Style,
    subtitle1 = subtitle1Style,
    body1 = body1Style,
    body2 = body2Style,
    button = buttonStyle,
    caption = captionStyle,
    overline = overlineStyle
)
