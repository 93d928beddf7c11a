/*
 * Holds the app's palette as Long values. Each value is built from an ARGB literal through
 * ComposeColor and kept as the packed value bits, which AppTheme turns back into Color with
 * toULong. Aliases such as TextPrimary and BrandBlue copy a palette value once, when the file
 * initializes. The Colors extensions read isLight and return one of two Longs, each inside one
 * replaceable group opened and closed on the passed Composer.
 */
package app.theme

import android.graphics.Color
import androidx.compose.material.Colors
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color as ComposeColor

/**
 * The stored Long is ComposeColor's ULong value reinterpreted, not the ARGB literal itself.
 * Compare entries with each other, or wrap them back with Color(entry.toULong()), rather than
 * testing them against hex numbers.
 */
val Blue50 = ComposeColor(0xFFF0F4FF).value.toLong()
private val Blue100 = ComposeColor(0xFFCCDBFF).value.toLong()
private val Blue200 = ComposeColor(0xFF85AAFF).value.toLong()
val Blue300 = ComposeColor(0xFF6393FF).value.toLong()
val Blue400 = ComposeColor(0xFF3E77FA).value.toLong()
val Blue500 = ComposeColor(0xFF2564F5).value.toLong()
val Blue600 = ComposeColor(0xFF0A4CEE).value.toLong()
val Blue700 = ComposeColor(0xFF0033BA).value.toLong()
val White = ComposeColor(0xFFFFFFFF).value.toLong()
val Grey50 = ComposeColor(0xFFF7F8FA).value.toLong()
val Grey100 = ComposeColor(0xFFF0F2F7).value.toLong()
val Grey200 = ComposeColor(0xFFE1E6F0).value.toLong()
val Grey300 = ComposeColor(0xFFC6CCDA).value.toLong()
val Grey400 = ComposeColor(0xFFAFB6C5).value.toLong()
val Grey500 = ComposeColor(0xFF969CA8).value.toLong()
val Grey600 = ComposeColor(0xFF868B96).value.toLong()
val Grey700 = ComposeColor(0xFF5B5F69).value.toLong()
val Grey800 = ComposeColor(0xFF363940).value.toLong()
val Grey900 = ComposeColor(0xFF181B1F).value.toLong()
private val Silver = ComposeColor(0xFFE5E5E5).value.toLong()
private val Gunmetal = ComposeColor(0xFF3A3D42).value.toLong()
private val Onyx = ComposeColor(0xFF27292B).value.toLong()
/**
 * The var entries here and below can be reassigned. Code that reads them at call time, such as
 * containerColor with Red400, sees the new value.
 */
var Red50 = ComposeColor(0xFFFFF0F1).value.toLong()
var Red100 = ComposeColor(0xFFFED5D8).value.toLong()
private val Red200 = ComposeColor(0xFFFCB3BA).value.toLong()
private val Red300 = ComposeColor(0xFFF9929C).value.toLong()
var Red400 = ComposeColor(0xFFF4707D).value.toLong()
var Red500 = ComposeColor(0xFFF04354).value.toLong()
var Red600 = ComposeColor(0xFFE03141).value.toLong()
var Red700 = ComposeColor(0xFFB30E1B).value.toLong()
var Green50 = ComposeColor(0xFFE5FFF4).value.toLong()
private val Green100 = ComposeColor(0xFFD1FFEA).value.toLong()
private val Green200 = ComposeColor(0xFF99F7CB).value.toLong()
private val Green300 = ComposeColor(0xFF63E5AD).value.toLong()
var Green400 = ComposeColor(0xFF38D993).value.toLong()
var Green500 = ComposeColor(0xFF12B870).value.toLong()
var Green600 = ComposeColor(0xFF0B9C5D).value.toLong()
var Green700 = ComposeColor(0xFF057846).value.toLong()
val Yellow = ComposeColor(0xFFFABE41).value.toLong()
val YellowLight = ComposeColor(0xFFFCCF6F).value.toLong()
val Purple50 = ComposeColor(0xFFF3F0FF).value.toLong()
val Purple100 = ComposeColor(0xFFEFDBFF).value.toLong()
val Purple200 = ComposeColor(0xFFD0BFFF).value.toLong()
private val Purple300 = ComposeColor(0xFF9775FA).value.toLong()
val Purple400 = ComposeColor(0xFF774EF2).value.toLong()
val Orange50 = ComposeColor(0xFFFFF2EB).value.toLong()
val Orange100 = ComposeColor(0xFFFFB891).value.toLong()
val Orange200 = ComposeColor(0xFFFFA270).value.toLong()
private val Orange300 = ComposeColor(0xFFFF8747).value.toLong()
val Orange400 = ComposeColor(0xFFDE501A).value.toLong()
private val Transparent = ComposeColor.Transparent.value.toLong()
val Charcoal = ComposeColor(0xFF383A3D).value.toLong()
val Pink50 = ComposeColor(0xFFFFDEEB).value.toLong()
val TextPrimary = Grey900
val TextSecondary = Grey600
val BrandBlue = Blue500
/**
 * ErrorRed and SuccessGreen copy Red500 and Green500 at initialization, so later assignments to
 * those vars leave the aliases unchanged. Likewise, the AppTheme palettes keep the DarkSurface and
 * DarkBackground values read when they were built.
 */
val ErrorRed = Red500
val SuccessGreen = Green500
var DarkSurface = ComposeColor(0xFF2F3133).value.toLong()
var DarkBackground = ComposeColor(0xFF222426).value.toLong()
var DarkSurfaceVariant = ComposeColor(0xFF383A3D).value.toLong()
private val Graphite = ComposeColor(0xFF35373B).value.toLong()
private val NearBlack = ComposeColor(0xFF070809).value.toLong()
val Slate = ComposeColor(0xFF51555C).value.toLong()

/**
 * Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a color name, and throws
 * IllegalArgumentException for any other string. Routing its ARGB Int through ComposeColor gives
 * the same packed form as the entries, so "#2564F5" yields the same Long as Blue500.
 */
fun String.parseColor(): Long {
    return ComposeColor(Color.parseColor(this)).value.toLong()
}

// Each of these returns the first color for a light palette and the second otherwise

fun Colors.contentColor(composer: Composer, changed: Int): Long {
    // Each of these functions opens exactly one group and closes it before returning. An early
    // return added between the two calls would leave the group open on the Composer.
    composer.startReplaceableGroup(1709744183)
    val color = if (isLight) Grey100 else Grey800
    composer.endReplaceableGroup()
    return color
}

fun Colors.disabledContentColor(composer: Composer, changed: Int): Long {
    composer.startReplaceableGroup(1523260316)
    // The literals equal Grey700 and Grey300, yet the Long is rebuilt from them on every call
    // instead of being read from those entries.
    val color = ComposeColor(if (isLight) 0xFF5B5F69 else 0xFFC6CCDA).value.toLong()
    composer.endReplaceableGroup()
    return color
}

fun Colors.containerColor(composer: Composer, changed: Int): Long {
    composer.startReplaceableGroup(323224337)
    val color = if (isLight) White else Red400
    composer.endReplaceableGroup()
    return color
}

fun Colors.borderColor(composer: Composer, changed: Int): Long {
    composer.startReplaceableGroup(-885893786)
    // Neither literal is a palette entry, so palette edits do not reach borderColor. The dark
    // value in disabledColor is built the same way.
    val color = ComposeColor(if (isLight) 0xFF636363 else 0xFF181717).value.toLong()
    composer.endReplaceableGroup()
    return color
}

fun Colors.indicatorColor(composer: Composer, changed: Int): Long {
    composer.startReplaceableGroup(2107621969)
    val color = if (isLight) Grey200 else Grey700
    composer.endReplaceableGroup()
    return color
}

fun Colors.disabledColor(composer: Composer, changed: Int): Long {
    composer.startReplaceableGroup(-416410775)
    val color = if (isLight) Grey600 else ComposeColor(0xFF9398A3).value.toLong()
    composer.endReplaceableGroup()
    return color
}

fun Colors.surfaceColor(composer: Composer, changed: Int): Long {
    composer.startReplaceableGroup(-816628839)
    val color = if (isLight) White else DarkSurfaceVariant
    composer.endReplaceableGroup()
    return color
}

/** disabledContentColor as composable code calls it: the same colours, light palette first. */
@androidx.compose.runtime.Composable
@JvmName("disabledContentColorOf")
fun Colors.disabledContentColor(): androidx.compose.ui.graphics.Color =
    androidx.compose.ui.graphics.Color(if (isLight) 0xFF5B5F69 else 0xFFC6CCDA)
