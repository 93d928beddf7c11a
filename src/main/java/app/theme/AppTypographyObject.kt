/*
 * Defines named TextStyle values on the package's fontFamily that differ only in size and weight,
 * plus colour for captionDark. The functions return styles equal to these. Composable ones can
 * only be called in composition, while buttonStyle, getStyle10 and getStyle7 are plain and can be
 * called anywhere. Several names hold equal styles, so changing one name's size leaves the others
 * unchanged.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The text styles the composable screens use by name: the app font at a size and weight; the
 * functions give the same styles, for callers inside composition.
 */
object AppTypography {

    /**
     * body, body3, body5, style3 and typography are all 14 sp normal. They are separate values
     * with equal contents.
     */
    val body = TextStyle(fontFamily = fontFamily, fontSize = 14.sp, fontWeight = FontWeight.Normal)
    val body3 = TextStyle(fontFamily = fontFamily, fontSize = 14.sp, fontWeight = FontWeight.Normal)
    val body5 = TextStyle(fontFamily = fontFamily, fontSize = 14.sp, fontWeight = FontWeight.Normal)
    val caption = TextStyle(fontFamily = fontFamily, fontSize = 12.sp, fontWeight = FontWeight.Normal)
    val caption2 = TextStyle(fontFamily = fontFamily, fontSize = 12.sp, fontWeight = FontWeight.Normal)
    /**
     * This is the only style here with a colour. The others leave colour unset, so their text
     * takes the colour that the caller or theme supplies.
     */
    val captionDark = TextStyle(fontFamily = fontFamily, fontSize = 12.sp, fontWeight = FontWeight.Normal, color = Color(0xFFC6CCDA))
    val captionStyle = TextStyle(fontFamily = fontFamily, fontSize = 12.sp, fontWeight = FontWeight.Normal)
    val cardCaption = TextStyle(fontFamily = fontFamily, fontSize = 12.sp, fontWeight = FontWeight.Normal)
    val cardSubtitle = TextStyle(fontFamily = fontFamily, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    /**
     * cardTitle, cardSubtitle, head8, headerTitle, headingStyle, subtitleStyle, titleStyle,
     * getStyle7 and style7 are all 16 sp semibold.
     */
    val cardTitle = TextStyle(fontFamily = fontFamily, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    val getStyle5 = TextStyle(fontFamily = fontFamily, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    val getStyle7 = TextStyle(fontFamily = fontFamily, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    val h5 = TextStyle(fontFamily = fontFamily, fontSize = 20.sp, fontWeight = FontWeight.Bold)
    val head6 = TextStyle(fontFamily = fontFamily, fontSize = 18.sp, fontWeight = FontWeight.Bold)
    val head8 = TextStyle(fontFamily = fontFamily, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    val headerTitle = TextStyle(fontFamily = fontFamily, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    val headingStyle = TextStyle(fontFamily = fontFamily, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    val priceLarge = TextStyle(fontFamily = fontFamily, fontSize = 20.sp, fontWeight = FontWeight.Bold)
    val priceMedium = TextStyle(fontFamily = fontFamily, fontSize = 16.sp, fontWeight = FontWeight.Bold)
    val small = TextStyle(fontFamily = fontFamily, fontSize = 10.sp, fontWeight = FontWeight.Normal)
    val style1 = TextStyle(fontFamily = fontFamily, fontSize = 12.sp, fontWeight = FontWeight.Normal)
    /**
     * The getter is renamed because style10's default getter name, getStyle10, is taken by the
     * plain function getStyle10 below.
     */
    @get:JvmName("style10Value")
    val style10 = TextStyle(fontFamily = fontFamily, fontSize = 22.sp, fontWeight = FontWeight.Bold)
    /**
     * style2's default getter name, getStyle2, is also the name of a function below, so on the JVM
     * the getter is style2Value. style4 and style7 are renamed the same way.
     */
    @get:JvmName("style2Value")
    val style2 = TextStyle(fontFamily = fontFamily, fontSize = 12.sp, fontWeight = FontWeight.Medium)
    val style3 = TextStyle(fontFamily = fontFamily, fontSize = 14.sp, fontWeight = FontWeight.Normal)
    @get:JvmName("style4Value")
    val style4 = TextStyle(fontFamily = fontFamily, fontSize = 14.sp, fontWeight = FontWeight.Medium)
    val style6 = TextStyle(fontFamily = fontFamily, fontSize = 16.sp, fontWeight = FontWeight.Normal)
    @get:JvmName("style7Value")
    val style7 = TextStyle(fontFamily = fontFamily, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    val style8 = TextStyle(fontFamily = fontFamily, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
    val style9 = TextStyle(fontFamily = fontFamily, fontSize = 20.sp, fontWeight = FontWeight.Bold)
    val subhead2 = TextStyle(fontFamily = fontFamily, fontSize = 14.sp, fontWeight = FontWeight.Medium)
    val subhead4 = TextStyle(fontFamily = fontFamily, fontSize = 14.sp, fontWeight = FontWeight.Medium)
    val subhead5 = TextStyle(fontFamily = fontFamily, fontSize = 14.sp, fontWeight = FontWeight.Medium)
    val subtitleStyle = TextStyle(fontFamily = fontFamily, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    val titleStyle = TextStyle(fontFamily = fontFamily, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    /**
     * This is a single TextStyle, not the Typography set that AppTheme passes to MaterialTheme.
     */
    val typography = TextStyle(fontFamily = fontFamily, fontSize = 14.sp, fontWeight = FontWeight.Normal)

    // Plain (no composer): the lowered screens call it outside composition.
    fun buttonStyle(): TextStyle = TextStyle(fontFamily = fontFamily, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)

    // Plain (no composer): the lowered screens call it outside composition.
    fun getStyle10(): TextStyle = TextStyle(fontFamily = fontFamily, fontSize = 22.sp, fontWeight = FontWeight.Bold)

    /**
     * Builds a new TextStyle on each call, equal to style2 but not the same instance. getStyle4
     * and style5 also build theirs; style5() equals the getStyle5 property.
     */
    @Composable
    fun getStyle2(): TextStyle = TextStyle(fontFamily = fontFamily, fontSize = 12.sp, fontWeight = FontWeight.Medium)

    @Composable
    fun getStyle4(): TextStyle = TextStyle(fontFamily = fontFamily, fontSize = 14.sp, fontWeight = FontWeight.Medium)

    /**
     * Inside the object, getStyle5 without parentheses means the property, so this returns the
     * stored instance.
     */
    @Composable
    fun getStyle5(): TextStyle = getStyle5

    /** Not composable: it reads no composition state, and the lowered brochure content calls it without a composer. */
    fun getStyle7(): TextStyle = getStyle7

    @Composable
    fun headingStyle(): TextStyle = headingStyle

    /**
     * Adds no colour or underline, and matches style4 in size and weight.
     */
    @Composable
    fun linkTextStyle(): TextStyle = TextStyle(fontFamily = fontFamily, fontSize = 14.sp, fontWeight = FontWeight.Medium)

    @Composable
    fun style2(): TextStyle = style2

    @Composable
    fun style3(): TextStyle = style3

    @Composable
    fun style4(): TextStyle = style4

    @Composable
    fun style5(): TextStyle = TextStyle(fontFamily = fontFamily, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)

    @Composable
    fun style9(): TextStyle = style9

    /**
     * Returns the typography property, so it is also the 14 sp normal style.
     */
    @Composable
    fun typography(): TextStyle = typography

}
