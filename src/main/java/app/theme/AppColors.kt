package app.theme

import android.graphics.Color
import androidx.compose.material.o
import androidx.compose.material.p_2
import g0.i_2
import x0.f0_2
import g0.N
import g0.y

val Blue50 = f0_2.c(0xFFF0F4FF)
private val Blue100 = f0_2.c(0xFFCCDBFF)
private val Blue200 = f0_2.c(0xFF85AAFF)
val Blue300 = f0_2.c(0xFF6393FF)
val Blue400 = f0_2.c(0xFF3E77FA)
val Blue500 = f0_2.c(0xFF2564F5)
val Blue600 = f0_2.c(0xFF0A4CEE)
val Blue700 = f0_2.c(0xFF0033BA)
val White = f0_2.c(0xFFFFFFFF)
val Grey50 = f0_2.c(0xFFF7F8FA)
val Grey100 = f0_2.c(0xFFF0F2F7)
val Grey200 = f0_2.c(0xFFE1E6F0)
val Grey300 = f0_2.c(0xFFC6CCDA)
val Grey400 = f0_2.c(0xFFAFB6C5)
val Grey500 = f0_2.c(0xFF969CA8)
val Grey600 = f0_2.c(0xFF868B96)
val Grey700 = f0_2.c(0xFF5B5F69)
val Grey800 = f0_2.c(0xFF363940)
val Grey900 = f0_2.c(0xFF181B1F)
private val Silver = f0_2.c(0xFFE5E5E5)
private val Gunmetal = f0_2.c(0xFF3A3D42)
private val Onyx = f0_2.c(0xFF27292B)
/**
 * Red, Green and Dark entries are var, but aliases copy them once at initialisation. For example,
 * ErrorRed keeps the first Red500 value if Red500 is later reassigned.
 */
var Red50 = f0_2.c(0xFFFFF0F1)
var Red100 = f0_2.c(0xFFFED5D8)
private val Red200 = f0_2.c(0xFFFCB3BA)
private val Red300 = f0_2.c(0xFFF9929C)
var Red400 = f0_2.c(0xFFF4707D)
var Red500 = f0_2.c(0xFFF04354)
var Red600 = f0_2.c(0xFFE03141)
var Red700 = f0_2.c(0xFFB30E1B)
var Green50 = f0_2.c(0xFFE5FFF4)
private val Green100 = f0_2.c(0xFFD1FFEA)
private val Green200 = f0_2.c(0xFF99F7CB)
private val Green300 = f0_2.c(0xFF63E5AD)
var Green400 = f0_2.c(0xFF38D993)
var Green500 = f0_2.c(0xFF12B870)
var Green600 = f0_2.c(0xFF0B9C5D)
var Green700 = f0_2.c(0xFF057846)
val Yellow = f0_2.c(0xFFFABE41)
val YellowLight = f0_2.c(0xFFFCCF6F)
val Purple50 = f0_2.c(0xFFF3F0FF)
val Purple100 = f0_2.c(0xFFEFDBFF)
val Purple200 = f0_2.c(0xFFD0BFFF)
private val Purple300 = f0_2.c(0xFF9775FA)
val Purple400 = f0_2.c(0xFF774EF2)
val Orange50 = f0_2.c(0xFFFFF2EB)
val Orange100 = f0_2.c(0xFFFFB891)
val Orange200 = f0_2.c(0xFFFFA270)
private val Orange300 = f0_2.c(0xFFFF8747)
val Orange400 = f0_2.c(0xFFDE501A)
private val Transparent = f0_2.b(0)
val Charcoal = f0_2.c(0xFF383A3D)
val Pink50 = f0_2.c(0xFFFFDEEB)
/**
 * These semantic aliases take the palette value when the file initialises. To change one, edit the
 * palette entry, not the alias.
 */
val TextPrimary = Grey900
val TextSecondary = Grey600
val BrandBlue = Blue500
val ErrorRed = Red500
val SuccessGreen = Green500
/**
 * darkColors in AppTheme reads DarkSurface and DarkBackground once when it is built. Reassigning
 * them later does not change the theme.
 */
var DarkSurface = f0_2.c(0xFF2F3133)
var DarkBackground = f0_2.c(0xFF222426)
var DarkSurfaceVariant = f0_2.c(0xFF383A3D)
private val Graphite = f0_2.c(0xFF35373B)
private val NearBlack = f0_2.c(0xFF070809)
val Slate = f0_2.c(0xFF51555C)

/**
 * Color.parseColor throws IllegalArgumentException for text it cannot read, such as a missing
 * leading '#' or an unknown color name. Callers passing outside input should catch it.
 */
fun String.parseColor(): Long {
    return f0_2.b(Color.parseColor(this))
}

// Each of these returns the first color for a light palette and the second otherwise

fun p_2.contentColor(composer: i_2, changed: Int): Long {
    composer.y(1709744183)
    val color = if (o()) Grey100 else Grey800
    composer.N()
    return color
}

fun p_2.disabledContentColor(composer: i_2, changed: Int): Long {
    composer.y(1523260316)
    // These hex literals equal Grey700 (0xFF5B5F69) and Grey300 (0xFFC6CCDA). Edits to those
    // palette entries will not reach this color.
    val color = f0_2.c(if (o()) 0xFF5B5F69 else 0xFFC6CCDA)
    composer.N()
    return color
}

fun p_2.containerColor(composer: i_2, changed: Int): Long {
    composer.y(323224337)
    // Red400 is a var read on every call, so reassigning it changes the dark container color right
    // away.
    val color = if (o()) White else Red400
    composer.N()
    return color
}

fun p_2.borderColor(composer: i_2, changed: Int): Long {
    composer.y(-885893786)
    // Neither literal matches any palette entry, so palette edits never affect the border.
    val color = f0_2.c(if (o()) 0xFF636363 else 0xFF181717)
    composer.N()
    return color
}

fun p_2.indicatorColor(composer: i_2, changed: Int): Long {
    composer.y(2107621969)
    val color = if (o()) Grey200 else Grey700
    composer.N()
    return color
}

fun p_2.disabledColor(composer: i_2, changed: Int): Long {
    composer.y(-416410775)
    // The dark value 0xFF9398A3 is not in the palette. Only the light branch follows Grey600.
    val color = if (o()) Grey600 else f0_2.c(0xFF9398A3)
    composer.N()
    return color
}

fun p_2.surfaceColor(composer: i_2, changed: Int): Long {
    composer.y(-816628839)
    val color = if (o()) White else DarkSurfaceVariant
    composer.N()
    return color
}

/** disabledContentColor as composable code calls it: the same colours, light palette first. */
@androidx.compose.runtime.Composable
@JvmName("disabledContentColorOf")
fun p_2.disabledContentColor(): androidx.compose.ui.graphics.Color =
    androidx.compose.ui.graphics.Color(if (o()) 0xFF5B5F69 else 0xFFC6CCDA)
