package app.ui.buttons

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/**
 * Text that shrinks its font, a tenth at a time, while it overflows [maxLines], down to
 * [minFontScale] of the style's size; at the smallest size the rest is cut with an ellipsis.
 */
@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle,
    minFontScale: Float = 1f
) {
    var scale by remember(text, style) { mutableStateOf(1f) }
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        style = style.copy(fontSize = style.fontSize * scale),
        onTextLayout = { result ->
            if (result.hasVisualOverflow && scale > minFontScale) {
                scale = (scale - 0.1f).coerceAtLeast(minFontScale)
            }
        }
    )
}
