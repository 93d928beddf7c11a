package app.ui.buttons

import androidx.annotation.DrawableRes
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * [BorderedIconLabelButton] by the names the download-curriculum row passes: the label's modifier
 * (colorModifier), the icon and the background.
 */
@Composable
fun BorderedIconButton(
    modifier: Modifier = Modifier,
    colorModifier: Modifier = Modifier,
    text: String,
    @DrawableRes icon: Int? = null,
    backgroundColor: Color = MaterialTheme.colors.surface,
    onClick: () -> Unit
) = BorderedIconLabelButton(
    modifier = modifier,
    textModifier = colorModifier,
    text = text,
    iconRes = icon,
    backgroundColor = backgroundColor,
    onClick = onClick
)
