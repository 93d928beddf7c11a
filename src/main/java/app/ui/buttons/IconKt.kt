/*
 * Draws a drawable icon inside a circular Surface. By default it shows a right-arrow resource,
 * tinted with the theme's secondaryVariant, on a background from the theme's iconBackground
 * extension.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import theme.iconBackground

/**
 * The default tint and background read MaterialTheme, so they come from the theme in effect where
 * ArrowIcon is called.
 */
@Composable
public fun ArrowIcon(
    modifier: Modifier = Modifier,
    iconRes: Int = R.drawable.ic_arrow_right_blue,
    tint: Color = MaterialTheme.colors.secondaryVariant,
    background: Color = MaterialTheme.colors.iconBackground(),
) {
    // background goes by position after a named argument, so it must stay in the third parameter
    // slot of Surface.
    Surface(
        modifier = modifier,
        shape = CircleShape,
        background,
    ) {
        // Padding comes after size, so the 6 dp inset on each side leaves a 9 dp image inside the
        // 21 dp box. The null contentDescription gives the icon no accessibility label.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            tint = tint,
            modifier = Modifier.size(21.dp)
                .padding(6.dp),
        )
    }
}
