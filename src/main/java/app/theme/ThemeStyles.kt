/*
 * Holds the named colours and text styles the Compose screens draw with, in three kinds: fixed
 * top-level Color and TextStyle values, extension properties and functions on Material Colors that
 * choose a value from the palette's isLight flag, and composable functions that choose from the
 * system dark-theme setting instead. Many names hold equal values but are separate definitions, so
 * editing one leaves the others as they are. Only iconBackgroundDark, linkTextColor and
 * actionTextStyle are defined by reference and follow their source. ButtonTextStyle and
 * TitleTextStyle get JVM getter names of their own because their lowercase twins would otherwise
 * share the same getter names.
 */
package app.theme

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/*
 * Colours and text styles of the composable screens, by name. Colours read from the palette
 * (Colors extensions) give the light or dark variant with the palette.
 */
@get:JvmName("getButtonTextStyleUpper")
val ButtonTextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)

/**
 * The dark-palette branch of cardBackground reads this value, so changing it recolours cards in
 * the dark palette.
 */
val DarkCardBackground = Color(0xFF2F3133)

val DisabledButtonBackground = Color(0xFFF0F2F7)

/**
 * Start and end hold the same value, so a gradient between the two draws one flat colour until one
 * of them changes.
 */
val GradientEndColor = Color(0xFF2564F5)

val GradientStartColor = Color(0xFF2564F5)

val LightSectionBackground = Color(0xFFF0F2F7)

val LightSummaryBackground = Color(0xFFF0F2F7)

val SectionNameTextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)

val TitleTextColor = Color(0xFF181B1F)

/**
 * TitleTextStyle and titleTextStyle would both compile to a static getTitleTextStyle in this
 * file's class; the JvmName gives this one getTitleTextStyleUpper for Java callers so the two
 * don't clash.
 */
@get:JvmName("getTitleTextStyleUpper")
val TitleTextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)

val background = Color(0xFFF0F2F7)

@Composable
fun Colors.bannerShadowColor(): Color = if (isLight) Color(0x1F000000) else Color(0x1F000000)

val bodyLarge = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)

val bodySmall = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)

val bodyTextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal)

@Composable
fun Colors.bucketSectionHeading(): Color = if (isLight) Color(0xFF181B1F) else Color(0xFFFFFFFF)

val Colors.bulletColor: Color
    get() = if (isLight) Color(0xFF2564F5) else Color(0xFF2564F5)

val buttonTextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)

val captionTextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)

/** Background of a card: white in the light palette, the dark card grey in the dark one. */
val Colors.cardBackground: Color
    get() = if (isLight) Color(0xFFFFFFFF) else DarkCardBackground

val Colors.cardShadow: Color
    get() = if (isLight) Color(0x1F000000) else Color(0x1F000000)

val Colors.cardShadowColor: Color
    get() = if (isLight) Color(0x1F000000) else Color(0x1F000000)

val Colors.color20: Color
    get() = if (isLight) Color(0xFF181B1F) else Color(0xFFFFFFFF)

/**
 * iconBackgroundDark is defined as this value, so dark icon tiles change with it.
 */
val couponBackgroundDark = Color(0xFF2F3133)

val Colors.couponDescriptionColor: Color
    get() = if (isLight) Color(0xFF5B5F69) else Color(0xFF5B5F69)

/** The disabled text colour of the palette (AppColors' disabledColor), as source-form screens read it. */
val Colors.disabledColor: Color
    @Composable get() = Color(disabledColor(currentComposer, 0).toULong())

/**
 * actionTextStyle is this same TextStyle, so text actions under a pitch follow any change here.
 */
val couponTextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)

/**
 * linkTextColor is defined as this value, so inline links follow any change here.
 */
val ctaColor = Color(0xFF2564F5)

val currentPlanLabelColor = Color(0xFF5B5F69)

val descriptionTextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal)

val handleColor = Color(0xFFE1E6F0)

val headerBackground = Color(0xFFF0F2F7)

val headerTextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.SemiBold)

val headingTextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)

val imageBorderColor = Color(0xFFE1E6F0)

val labelTextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)

val offerBackgroundDark = Color(0xFF2F3133)

val offerBackgroundLight = Color(0xFFF0F2F7)

val offerGradientColor = Color(0xFFF04354)

val offerTextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)

val passGradientColor = Color(0xFF2564F5)

val pitchSubHeadingTextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)

val pitchTextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal)

val priceTextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)

val saleButtonColor = Color(0xFFF04354)

val salePriceColor = Color(0xFFF04354)

val saleTextColor = Color(0xFFF04354)

val Colors.secondaryText: Color
    get() = if (isLight) Color(0xFF5B5F69) else Color(0xFF5B5F69)

/**
 * This extension and the top-level secondaryTextColor share a name; a call on a Colors receiver,
 * such as MaterialTheme.colors.secondaryTextColor, reaches the extension, and a bare name outside
 * a Colors receiver reaches the top-level value.
 */
val Colors.secondaryTextColor: Color
    get() = if (isLight) Color(0xFF5B5F69) else Color(0xFF5B5F69)

val secondaryTextColor = Color(0xFF5B5F69)

val sectionTitleTextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)

val Colors.shadowColor: Color
    get() = if (isLight) Color(0x1F000000) else Color(0x1F000000)

val smallTextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)

val Colors.strikeThroughText: Color
    get() = if (isLight) Color(0xFFF04354) else Color(0xFFF04354)

val subHeadingTextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)

@Composable
fun subtitleTextStyle(): TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)

val superGradientColor = Color(0xFF2564F5)

@Composable
fun textColorDark(): Color = if (androidx.compose.foundation.isSystemInDarkTheme()) Color(0xFFFFFFFF) else Color(0xFFFFFFFF)

@Composable
fun textColorLight(): Color = if (androidx.compose.foundation.isSystemInDarkTheme()) Color(0xFFF0F2F7) else Color(0xFFF0F2F7)

val textHint = Color(0xFF5B5F69)

val textPrimary = Color(0xFF181B1F)

val textPrimaryDark = Color(0xFFFFFFFF)

val timerBackgroundDark = Color(0xFF2F3133)

val Colors.timerContentColor: Color
    get() = if (isLight) Color(0xFFF04354) else Color(0xFFF04354)

val timerGradientEndLight = Color(0xFFF0F2F7)

val timerGradientStartLight = Color(0xFFF0F2F7)

val titleTextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)

val viewAllTextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)

val white = Color(0xFFFFFFFF)

/** Background of an icon tile in the dark theme (the dark card colour) */
val iconBackgroundDark = couponBackgroundDark

/** Colour of an inline link or text action ("Explore Now") */
val linkTextColor = ctaColor

/** Text style of a text-only action under a pitch */
val actionTextStyle = couponTextStyle
