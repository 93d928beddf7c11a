// Minified name of Compose Material's TextKt (androidx.compose.material) joined to the real
// library: Text(String, ...) as lowered code calls it, with a Color and the TextUnits passed as
// their packed Long values, the overflow as its Int, the caller's Composer, its changed bits and
// the mask of parameters left at their defaults (bit i set: parameter i is defaulted).
package androidx.compose.material

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

object s2_2 {
    /** Text(text, modifier, color, fontSize, ..., onTextLayout, style) with defaults */
    @JvmStatic
    fun c(
        text: String,
        modifier: Modifier?,
        color: Long,
        fontSize: Long,
        fontStyle: FontStyle?,
        fontWeight: FontWeight?,
        fontFamily: FontFamily?,
        letterSpacing: Long,
        textDecoration: TextDecoration?,
        textAlign: TextAlign?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int
    ) {
        fun isDefault(bit: Int) = defaults and (1 shl bit) != 0
        val content: @Composable () -> Unit = {
            Text(
                text = text,
                modifier = if (isDefault(1) || modifier == null) Modifier else modifier,
                color = if (isDefault(2)) Color.Unspecified else Color(color.toULong()),
                fontSize = if (isDefault(3)) TextUnit.Unspecified else textUnit(fontSize),
                fontStyle = if (isDefault(4)) null else fontStyle,
                fontWeight = if (isDefault(5)) null else fontWeight,
                fontFamily = if (isDefault(6)) null else fontFamily,
                letterSpacing = if (isDefault(7)) TextUnit.Unspecified else textUnit(letterSpacing),
                textDecoration = if (isDefault(8)) null else textDecoration,
                textAlign = if (isDefault(9)) null else textAlign,
                lineHeight = if (isDefault(10)) TextUnit.Unspecified else textUnit(lineHeight),
                overflow = if (isDefault(11)) TextOverflow.Clip else textOverflow(overflow),
                softWrap = if (isDefault(12)) true else softWrap,
                maxLines = if (isDefault(13)) Int.MAX_VALUE else maxLines,
                onTextLayout = if (isDefault(14) || onTextLayout == null) { _ -> } else onTextLayout,
                style = if (isDefault(15) || style == null) LocalTextStyle.current else style
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /** The same, with the colour passed as a Color (as the code that reads the theme's colours does) */
    @JvmStatic
    fun c(
        text: String,
        modifier: Modifier?,
        color: Color,
        fontSize: Long,
        fontStyle: FontStyle?,
        fontWeight: FontWeight?,
        fontFamily: FontFamily?,
        letterSpacing: Long,
        textDecoration: TextDecoration?,
        textAlign: TextAlign?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int
    ) = c(
        text, modifier, color.value.toLong(), fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
        textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, onTextLayout, style, composer,
        changed, changed1, defaults
    )

    /** A TextUnit from its packed value: the unit type in the high word (1 sp, 2 em), the Float's bits in the low word */
    private fun textUnit(packed: Long): TextUnit {
        val value = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
        return when (packed ushr 32) {
            1L -> value.sp
            2L -> value.em
            else -> TextUnit.Unspecified
        }
    }

    /** A TextOverflow from its value (1 Clip, 2 Ellipsis, 3 Visible) */
    private fun textOverflow(value: Int): TextOverflow = when (value) {
        2 -> TextOverflow.Ellipsis
        3 -> TextOverflow.Visible
        else -> TextOverflow.Clip
    }
}
