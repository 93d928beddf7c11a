/*
 * Defines the Compose text styles and colours that screens use by name. These are plain top-level
 * values, Colors extensions that choose by the palette's isLight flag, and composable functions
 * that return styles or read the night setting. No state is kept. Each value is built once, when
 * the file's class loads; the functions build a new TextStyle on each call. Many names hold equal
 * values, and since TextStyle and Color compare by value, those names test equal.
 */
package theme

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/*
 * Colours and text styles of the composable screens, by name. Colours read from the palette
 * (Colors extensions) give the light or dark variant with the palette.
 */

@get:JvmName("getBodyTextStyleUpper")
val BodyTextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal)

/**
 * Colours are ARGB hex: the top byte 0xFF is full opacity, then come red, green and blue.
 */
val DarkBorderColor = Color(0xFF383A3D)

val LabelTextColor = Color(0xFF5B5F69)

/**
 * On the JVM, LabelTextStyle and labelTextStyle would share the getter name getLabelTextStyle, as
 * would BodyTextStyle with bodyTextStyle, SmallTextStyle with smallTextStyle and TitleTextStyle
 * with titleTextStyle. The Upper names keep each pair apart for Java callers.
 */
@get:JvmName("getLabelTextStyleUpper")
val LabelTextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)

val LightBorderColor = Color(0xFFE1E6F0)

/**
 * The same value is also used by highlightColor, stripAccentColor, stripBackgroundColor and the
 * chipBackground and iconBackground extensions.
 */
val PopupBackgroundColor = Color(0xFFF0F2F7)

@get:JvmName("getSmallTextStyleUpper")
val SmallTextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)

@get:JvmName("getTitleTextStyleUpper")
val TitleTextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)

/**
 * accentColor, bulletColor, bulletTextColor, buttonColor and educatorSectionColor hold the same
 * value as separate names, so one can change without touching the rest.
 */
val accentColor = Color(0xFF2564F5)

val bodyBold = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)

val bodyTextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal)

/**
 * A light palette gives LightBorderColor (0xFFE1E6F0), and a dark one, where isLight is false,
 * gives DarkBorderColor (0xFF383A3D).
 */
val Colors.borderColor: Color
    get() = if (isLight) LightBorderColor else DarkBorderColor

val bulletColor = Color(0xFF2564F5)

val bulletTextColor = Color(0xFF2564F5)

val buttonColor = Color(0xFF2564F5)

/**
 * Reads the night flag of the current configuration rather than a palette; both branches give the
 * same colour.
 */
@Composable
fun buttonContentColor(): Color = if (androidx.compose.foundation.isSystemInDarkTheme()) Color(0xFF2564F5) else Color(0xFF2564F5)

@Composable
fun buttonStyle(): TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)

val buttonTextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)

val captionRegular = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)

/**
 * Both branches give 0xFF5B5F69, the value of LabelTextColor, so the palette does not change the
 * result. The same holds for every Colors extension here except borderColor and includedText.
 */
val Colors.captionTextColor: Color
    get() = if (isLight) Color(0xFF5B5F69) else Color(0xFF5B5F69)

val captionTextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)

val cardCaptionStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)

/**
 * Being composable, this can only be called during composition. Its colour is black at alpha 0x1F,
 * about 12 percent opacity.
 */
@Composable
fun Colors.cardShadowColor(): Color = if (isLight) Color(0x1F000000) else Color(0x1F000000)

val cardTitleStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)

val Colors.chipBackground: Color
    get() = if (isLight) Color(0xFFF0F2F7) else Color(0xFFF0F2F7)

val chipTextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)

val darkDividerColor = Color(0xFF383A3D)

val darkGradientStartColor = Color(0xFF2F3133)

val darkImageBorderColor = Color(0xFF383A3D)

val Colors.disabledContentColor: Color
    get() = if (isLight) Color(0xFF5B5F69) else Color(0xFF5B5F69)

val dividerColor = Color(0xFFE1E6F0)

val educatorSectionColor = Color(0xFF2564F5)

val headerTextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.SemiBold)

val heading3 = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.SemiBold)

val headingBold = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)

@Composable
fun headingStyle(): TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)

/**
 * This property and the composable headingStyle() share a name. Kotlin resolves headingStyle
 * without parentheses to the property, and Java callers read it as headingStyleValue.
 * labelTextStyle, nameTextStyle, smallLabelTextStyle and subHeadingStyle follow the same pattern.
 */
@get:JvmName("headingStyleValue")
val headingStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)

val headingTextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)

val highlightColor = Color(0xFFF0F2F7)

@Composable
fun Colors.iconBackground(): Color = if (isLight) Color(0xFFF0F2F7) else Color(0xFFF0F2F7)

/**
 * Apart from borderColor, this is the only extension whose branches differ: 0xFF181B1F on a light
 * palette and white on a dark one.
 */
val Colors.includedText: Color
    get() = if (isLight) Color(0xFF181B1F) else Color(0xFFFFFFFF)

@Composable
fun isDark(): Boolean = androidx.compose.foundation.isSystemInDarkTheme()

@Composable
fun isDarkTheme(): Boolean = androidx.compose.foundation.isSystemInDarkTheme()

/**
 * isDark, isDarkTheme and this function all pass through to the foundation function of the same
 * name. The calls name it in full because an unqualified call here would resolve to this wrapper
 * and call itself.
 */
@Composable
fun isSystemInDarkTheme(): Boolean = androidx.compose.foundation.isSystemInDarkTheme()

val Colors.labelColor: Color
    get() = if (isLight) Color(0xFF5B5F69) else Color(0xFF5B5F69)

@Composable
fun labelTextStyle(): TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)

@get:JvmName("labelTextStyleValue")
val labelTextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)

val lightDividerColor = Color(0xFFE1E6F0)

val lightImageBorder = Color(0xFFE1E6F0)

val linkStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)

@Composable
fun listItemTextStyle(): TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal)

@Composable
fun mediumLabelTextStyle(): TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)

val Colors.mutedText: Color
    get() = if (isLight) Color(0xFF5B5F69) else Color(0xFF5B5F69)

@Composable
fun nameTextStyle(): TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)

@get:JvmName("nameTextStyleValue")
val nameTextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)

/**
 * Goes with oldPriceTextStyle, whose line-through strikes the old price; priceTextStyle is the
 * larger, bold counterpart.
 */
val oldPriceColor = Color(0xFFF04354)

val oldPriceTextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, textDecoration = TextDecoration.LineThrough)

val priceTextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)

/**
 * Unlike buttonContentColor, the branches differ: white under the night configuration and
 * 0xFF181B1F otherwise.
 */
@Composable
fun ratingBadgeContentColor(): Color = if (androidx.compose.foundation.isSystemInDarkTheme()) Color(0xFFFFFFFF) else Color(0xFF181B1F)

@Composable
fun ratingTextStyle(): TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)

val readMoreTextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)

@Composable
fun Colors.reviewTextColor(): Color = if (isLight) Color(0xFF5B5F69) else Color(0xFF5B5F69)

@Composable
fun reviewTextStyle(): TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal)

val Colors.secondaryTextColor: Color
    get() = if (isLight) Color(0xFF5B5F69) else Color(0xFF5B5F69)

val secondaryTextColor = Color(0xFF5B5F69)

@Composable
fun Colors.shadowColor(): Color = if (isLight) Color(0x1F000000) else Color(0x1F000000)

/**
 * Gives the same value as the composable shadowColor(); the call with parentheses picks the
 * function, which works only during composition.
 */
val Colors.shadowColor: Color
    get() = if (isLight) Color(0x1F000000) else Color(0x1F000000)

@Composable
fun sheetTitleTextStyle(): TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)

@Composable
fun smallLabelTextStyle(): TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)

@get:JvmName("smallLabelTextStyleValue")
val smallLabelTextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)

val smallTextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)

val statTextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)

val stripAccentColor = Color(0xFFF0F2F7)

val stripBackgroundColor = Color(0xFFF0F2F7)

val Colors.subHeadingColor: Color
    get() = if (isLight) Color(0xFF5B5F69) else Color(0xFF5B5F69)

@Composable
fun subHeadingStyle(): TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)

@get:JvmName("subHeadingStyleValue")
val subHeadingStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)

@Composable
fun Colors.subHeadingTextColor(): Color = if (isLight) Color(0xFF5B5F69) else Color(0xFF5B5F69)

/**
 * As with shadowColor, a property and a composable function share this name and value; parentheses
 * pick the function.
 */
val Colors.subHeadingTextColor: Color
    get() = if (isLight) Color(0xFF5B5F69) else Color(0xFF5B5F69)

val subHeadingTextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)

val subtitleBold = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)

val Colors.subtitleTextColor: Color
    get() = if (isLight) Color(0xFF5B5F69) else Color(0xFF5B5F69)

val subtitleTextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)

/**
 * This is a fixed colour that ignores the palette; a value that follows the theme comes from a
 * Colors extension such as includedText.
 */
val testsCountText = Color(0xFF181B1F)

val titleTextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)

val topBarIconColor = Color(0xFF5B5F69)

/**
 * Equal by value to bodyTextStyle and BodyTextStyle: 14 sp at normal weight.
 */
val valueTextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal)
