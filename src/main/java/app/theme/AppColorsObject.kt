/*
 * Gives composable screens their colours in three ways. Fixed Color values stay the same in light
 * and dark mode. Composable functions pick a value with isSystemInDarkTheme, so they can only run
 * inside composition. Plain functions derive a colour from the Colors palette passed in, mostly
 * onSurface or primary at a reduced alpha. Many names carry the same value, so changing one leaves
 * the others as they are. parseColor turns colour text into a Color, with a fixed fallback.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/**
 * The colours the composable screens use by name, drawn from the app palette. The functions give
 * the dark or light variant for the current theme.
 */
object AppColors {

    /**
     * Each value is an ARGB literal whose top byte FF makes it fully opaque. Names with equal
     * values, such as ButtonTextColor, Color45, accentLine and link, are separate constants.
     */
    val ButtonTextColor = Color(0xFF2564F5)
    /**
     * The getter is renamed because Color4 and color4 would both compile to a getter named
     * getColor4. Color7 and color7 meet the same clash.
     */
    @get:JvmName("getColor4Value")
    val Color4 = Color(0xFFF0F2F7)
    @get:JvmName("getColor45Value")
    val Color45 = Color(0xFF2564F5)
    @get:JvmName("getColor47Value")
    val Color47 = Color(0xFF2F3133)
    @get:JvmName("getColor7Value")
    val Color7 = Color(0xFF0AB87A)
    val DarkBorder = Color(0xFF383A3D)
    val LightBorder = Color(0xFFE1E6F0)
    val accentLine = Color(0xFF2564F5)
    val appliedBackgroundLight = Color(0xFFE6F8F1)
    val appliedDark = Color(0xFF2F3133)
    val appliedLight = Color(0xFFE6F8F1)
    val arrowBackground = Color(0xFFF0F2F7)
    val borderDark = Color(0xFF383A3D)
    val borderLight = Color(0xFFE1E6F0)
    val buttonDark = Color(0xFF2F3133)
    val buttonLight = Color(0xFFF0F2F7)
    val buttonPrimary = Color(0xFF2564F5)
    val cardBorderDark = Color(0xFF383A3D)
    val cardBorderLight = Color(0xFFE1E6F0)
    val cardGlow = Color(0xFFC6CCDA)
    val color10 = Color(0xFFFF9F0A)
    val color11 = Color(0xFF7A5AF8)
    val color14 = Color(0xFF181B1F)
    val color16 = Color(0xFFE1E6F0)
    val color17 = Color(0xFF2564F5)
    val color26 = Color(0xFFAFB6C5)
    val color28 = Color(0xFF181B1F)
    val color29 = Color(0xFF5B5F69)
    val color3 = Color(0xFF2564F5)
    val color30 = Color(0xFFE1E6F0)
    val color31 = Color(0xFF2564F5)
    val color32 = Color(0xFFF0F2F7)
    val color33 = Color(0xFF2F3133)
    val color34 = Color(0xFFC6CCDA)
    val color4 = Color(0xFFF0F2F7)
    val color41 = Color(0xFFFFFFFF)
    val color44 = Color(0xFFE1E6F0)
    val color46 = Color(0xFFF0F2F7)
    val color5 = Color(0xFF2F3133)
    val color7 = Color(0xFF0AB87A)
    val darkAccent = Color(0xFF2F3133)
    val darkIconBackground = Color(0xFF2F3133)
    val darkOfferContent = Color(0xFFFFFFFF)
    val getColor1 = Color(0xFF5B5F69)
    val getColor11 = Color(0xFF7A5AF8)
    val getColor14 = Color(0xFF181B1F)
    val getColor3 = Color(0xFF2564F5)
    val getColor4 = Color(0xFFF0F2F7)
    val getColor48 = Color(0xFFC6CCDA)
    val getColor7 = Color(0xFF0AB87A)
    val headerGradientColor = Color(0xFF2564F5)
    val headerGradientDark = Color(0xFF2F3133)
    val headerGradientLight = Color(0xFFF0F2F7)
    val headerTitleDark = Color(0xFFFFFFFF)
    val headerTitleLight = Color(0xFF181B1F)
    val highlightEnd = Color(0xFFF0F2F7)
    val highlightStart = Color(0xFFF0F2F7)
    val lightCardBackground = Color(0xFFF0F2F7)
    val lightOfferBackground = Color(0xFFE6F8F1)
    val lightOfferContent = Color(0xFFE6F8F1)
    val link = Color(0xFF2564F5)
    val tagSelectedText = Color(0xFF2564F5)
    val tagUnselectedText = Color(0xFF5B5F69)
    val textSecondary = Color(0xFF5B5F69)
    val textSecondaryDark = Color(0xFFC6CCDA)
    val timerColor = Color(0xFFF04354)
    val totalPriceText = Color(0xFF181B1F)
    val unselectedBucketNameColor = Color(0xFF5B5F69)
    val urgencyGradientEnd = Color(0xFFF04354)
    val urgencyGradientStart = Color(0xFFF04354)

    /**
     * color13, color25 and questionCountColor return equal values in both modes.
     */
    @Composable
    fun color13(): Color = if (isSystemInDarkTheme()) Color(0xFFC6CCDA) else Color(0xFF5B5F69)

    @Composable
    fun color17(): Color = if (isSystemInDarkTheme()) Color(0xFF2F3133) else Color(0xFFF0F2F7)

    @Composable
    fun color25(): Color = if (isSystemInDarkTheme()) Color(0xFFC6CCDA) else Color(0xFF5B5F69)

    @Composable
    fun color27(): Color = if (isSystemInDarkTheme()) Color(0xFFFFFFFF) else Color(0xFF181B1F)

    @Composable
    fun getColor12(): Color = if (isSystemInDarkTheme()) Color(0xFF383A3D) else Color(0xFFE1E6F0)

    /**
     * Unlike the property getColor4, which always holds the light value, this function switches to
     * the dark value in dark mode.
     */
    @Composable
    fun getColor4(): Color = if (isSystemInDarkTheme()) Color(0xFF2F3133) else Color(0xFFF0F2F7)

    /**
     * Both branches give the same colour, so the result does not change with the theme. The same
     * holds for iconTintLight.
     */
    @Composable
    fun iconTintDark(): Color = if (isSystemInDarkTheme()) Color(0xFFFFFFFF) else Color(0xFFFFFFFF)

    @Composable
    fun iconTintLight(): Color = if (isSystemInDarkTheme()) Color(0xFF181B1F) else Color(0xFF181B1F)

    @Composable
    fun questionCountColor(): Color = if (isSystemInDarkTheme()) Color(0xFFC6CCDA) else Color(0xFF5B5F69)

    /* Colours taken from the theme's palette. */

    fun bodyText(colors: Colors): Color = colors.onSurface

    /**
     * The Colors-based functions follow whatever palette the caller passes. Alpha 0.12 on an
     * opaque colour gives about 31 of 255.
     */
    fun borderColor(colors: Colors): Color = colors.onSurface.copy(alpha = 0.12f)

    fun disabledColor(colors: Colors): Color = colors.onSurface.copy(alpha = 0.38f)

    fun iconBackgroundColor(colors: Colors): Color = colors.primary.copy(alpha = 0.12f)

    fun iconShadowColor(colors: Colors): Color = colors.onSurface.copy(alpha = 0.08f)

    fun indicatorColor(colors: Colors): Color = colors.primary

    /**
     * labelTextColor, secondaryTextColor and subtitleColor all return onSurface at alpha 0.6.
     */
    fun labelTextColor(colors: Colors): Color = colors.onSurface.copy(alpha = 0.6f)

    fun secondaryTextColor(colors: Colors): Color = colors.onSurface.copy(alpha = 0.6f)

    fun selectedSectionsTextColor(colors: Colors): Color = colors.primary

    fun subtitleColor(colors: Colors): Color = colors.onSurface.copy(alpha = 0.6f)

    fun surfaceColor(colors: Colors): Color = colors.surface

    /** The same, for callers that hand over the composer themselves. */
    @Suppress("UNUSED_PARAMETER")
    fun indicatorColor(colors: Colors, composer: Composer, changed: Int): Color = indicatorColor(colors)

    /** The colour written as "#RRGGBB" or "#AARRGGBB"; text that is not a colour gives the body text colour. */
    fun parseColor(hex: String?): Color = try {
        // Android's parser returns the colour as an ARGB int and also accepts a few colour names.
        // Null or unreadable text throws, and the catch returns the fallback.
        Color(android.graphics.Color.parseColor(hex))
    } catch (e: Exception) {
        // The fallback is equal to totalPriceText and headerTitleLight.
        Color(0xFF181B1F)
    }

    /** The theme's surface text colour at the disabled emphasis (38%). */
    fun disabledContentColor(colors: Colors): Color = colors.onSurface.copy(alpha = 0.38f)

    /** The same, for callers that hand over the composer themselves. */
    @Suppress("UNUSED_PARAMETER")
    fun disabledContentColor(colors: Colors, composer: Composer, changed: Int): Color = disabledContentColor(colors)
}
