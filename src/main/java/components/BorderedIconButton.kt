/*
 * Draws a Material outlined button whose border, icon tint and label all read the theme's primary
 * colour, so one theme change restyles all three. The caller's modifier shapes the button itself,
 * while contentModifier reaches only the inner row.
 */
package components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * An outlined button in the theme's primary colour: the icon, then the text; contentModifier
 * places and pads that row inside the button.
 */
@Composable
fun BorderedIconButton(
    text: String,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    onClick: () -> Unit
) {
    // modifier goes to the button, so the caller's size and outer padding apply to the whole
    // outline, which has 4dp corners and a 1dp border.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        border = BorderStroke(1.dp, MaterialTheme.colors.primary)
    ) {
        // Vertical centring keeps the 20dp icon level with the label whatever the text's line
        // height.
        Row(modifier = contentModifier, verticalAlignment = Alignment.CenterVertically) {
            // A null contentDescription makes accessibility services skip the icon and read only
            // the label text.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = MaterialTheme.colors.primary,
                modifier = Modifier.size(20.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Uses the theme's button typography but sets the colour to primary explicitly,
            // overriding the button's default content colour.
            Text(text = text, color = MaterialTheme.colors.primary, style = MaterialTheme.typography.button)
        }
    }
}
