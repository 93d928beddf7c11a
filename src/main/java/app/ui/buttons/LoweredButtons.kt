// The buttons of ButtonsKt.kt as compiler-lowered composables call them: with the caller's
// Composer, its changed bits and the mask of parameters left at their defaults (bit i set:
// parameter i is defaulted), a Color passed as its packed Long value. Each hands on to the button
// it is: ShapedIconButton is ShapedIconLabelButton (modifier, text modifier, text, icon, colour,
// shape, content colour, click) and PaddedIconButton the small padded button, SmallIconLabelButton
// (modifier, text, icon, content padding, colour, content colour, click); the defaults applied are
// those buttons' own.
package app.ui.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import theme.buttonContentColor

private fun isDefault(defaults: Int, bit: Int) = defaults and (1 shl bit) != 0

@Suppress("UNCHECKED_CAST")
private fun invokeLowered(content: @Composable () -> Unit, composer: Composer, changed: Int) =
    (content as (Composer, Int) -> Unit).invoke(composer, changed)

/** The facade of ButtonsKt.kt, as lowered code names it */
object ButtonsKt {
    /** ShapedIconLabelButton(modifier, textModifier, text, iconRes, color, shape, contentColor, onClick) */
    @JvmStatic
    fun ShapedIconButton(
        modifier: Modifier?,
        textModifier: Modifier?,
        text: String,
        iconRes: Int?,
        color: Long,
        shape: Shape?,
        contentColor: Long,
        onClick: () -> Unit,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) = invokeLowered({
        ShapedIconLabelButton(
            modifier = if (isDefault(defaults, 0) || modifier == null) Modifier else modifier,
            textModifier = if (isDefault(defaults, 1) || textModifier == null) Modifier else textModifier,
            text = text,
            iconRes = if (isDefault(defaults, 3)) null else iconRes,
            color = if (isDefault(defaults, 4)) MaterialTheme.colors.secondary else Color(color.toULong()),
            shape = if (isDefault(defaults, 5) || shape == null) RoundedCornerShape(8.dp) else shape,
            contentColor = if (isDefault(defaults, 6)) MaterialTheme.colors.onSecondary else Color(contentColor.toULong()),
            onClick = onClick
        )
    }, composer, changed)
}

/** SmallIconLabelButton(modifier, text, iconRes, contentPadding, color, contentColor, onClick) */
fun PaddedIconButton(
    modifier: Modifier?,
    text: String,
    iconRes: Int?,
    contentPadding: PaddingValues?,
    color: Long,
    contentColor: Long,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int
) = invokeLowered({
    SmallIconLabelButton(
        modifier = if (isDefault(defaults, 0) || modifier == null) Modifier else modifier,
        text = text,
        iconRes = if (isDefault(defaults, 2)) null else iconRes,
        contentPadding = if (isDefault(defaults, 3) || contentPadding == null) PaddingValues(8.dp, 4.dp, 8.dp, 4.dp) else contentPadding,
        color = if (isDefault(defaults, 4)) MaterialTheme.colors.secondary else Color(color.toULong()),
        contentColor = if (isDefault(defaults, 5)) buttonContentColor() else Color(contentColor.toULong()),
        onClick = onClick
    )
}, composer, changed)
