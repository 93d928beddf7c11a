package app.theme

import a2.r_2
import androidx.compose.material.v2_2
import androidx.compose.ui.text.a0_2
import com.dornerio.ui_kit.R
import app.font.g_2
import app.font.h_2
import app.font.m_2

/**
 * Each Roboto file is bound to one weight (d, c, a). Styles pick the file by their fontWeight.
 */
val fontFamily = g_2.b(
    h_2.b(R.font.roboto_regular, m_2.b.d(), 0, 4, null),
    h_2.b(R.font.roboto_medium, m_2.b.c(), 0, 4, null),
    h_2.b(R.font.roboto_bold, m_2.b.a(), 0, 4, null)
)



/**
 * Line heights run larger than sizes, for example 24 over 32 here, which is about 1.33 times.
 */
val h1Style = a0_2(
    fontSize = r_2.f(24),
    fontWeight = m_2.b.a(),
    lineHeight = r_2.f(32)
)

val h2Style = a0_2(
    fontWeight = m_2.b.a(),
    fontSize = r_2.f(20),
    lineHeight = r_2.f(28)
)
val h3Style = a0_2(
    fontWeight = m_2.b.c(),
    fontSize = r_2.f(16),
    lineHeight = r_2.f(24)
)
val h4Style = a0_2(
    fontWeight = m_2.b.c(),
    fontSize = r_2.f(14),
    lineHeight = r_2.f(20)
)

/**
 * h5Style matches body2Style in size and line height, 16 over 24. Only the weight differs: d here,
 * c there.
 */
val h5Style = a0_2(
    fontWeight = m_2.b.d(),
    fontSize = r_2.f(16),
    lineHeight = r_2.f(24),
)
/**
 * Only this style sets fontFamily itself. The others get Roboto only through defaultFontFamily in
 * typography, so using them on their own loses it.
 */
val subtitle1Style = a0_2(
    fontWeight = m_2.b.d(),
    fontSize = r_2.f(14),
    lineHeight = r_2.f(20),
    fontFamily = fontFamily
)
val body1Style = a0_2(
    fontWeight = m_2.b.d(),
    fontSize = r_2.f(12),
    lineHeight = r_2.f(18)
)
val body2Style = a0_2(
    fontWeight = m_2.b.c(),
    fontSize = r_2.f(16),
    lineHeight = r_2.f(24),
)
val buttonStyle = a0_2(
    fontWeight = m_2.b.c(),
    fontSize = r_2.f(14),
    lineHeight = r_2.f(20),
)
/**
 * Letter spacing uses r_2.d with a fraction, while sizes use r_2.f with whole numbers.
 */
val captionStyle = a0_2(
    fontWeight = m_2.b.c(),
    fontSize = r_2.f(12),
    lineHeight = r_2.f(16),
    letterSpacing = r_2.d(0.15)
)
/**
 * overlineMediumStyle is not part of typography and must be referenced directly.
 */
val overlineMediumStyle = a0_2(
    fontWeight = m_2.b.c(),
    fontSize = r_2.f(10),
    lineHeight = r_2.f(16),
    letterSpacing = r_2.d(0.25),
)
val overlineStyle = a0_2(
    fontWeight = m_2.b.d(),
    fontSize = r_2.f(10),
    lineHeight = r_2.f(16),
    letterSpacing = r_2.d(0.25),
)

val typography = v2_2(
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
