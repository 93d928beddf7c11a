package addDoubt.model

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * A text that keeps to its lines: when it overflows them, its font size is multiplied by
 * [scaleFactor] and it is laid out again, until it fits.
 */
@Composable
fun AppText(
    text: String,
    style: TextStyle,
    color: Color,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    scaleFactor: Float = 1f
) {
    var textStyle by remember(text, style) { mutableStateOf(style) }
    Text(
        text = text,
        modifier = modifier,
        style = textStyle,
        color = color,
        maxLines = maxLines,
        softWrap = maxLines > 1,
        onTextLayout = { result ->
            if (result.hasVisualOverflow && scaleFactor < 1f) {
                textStyle = textStyle.copy(fontSize = textStyle.fontSize * scaleFactor)
            }
        }
    )
}
