/*
 * Wraps a single label Text in a Material Button. The shape defaults to 4dp rounded corners and
 * the colours are Button's defaults.
 */
package app.ui.buttons

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import theme.labelTextStyle

/** A filled button that holds only its label (no icon). */
@Composable
fun TextOnlyButton(
    text: String,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(4.dp),
    onClick: () -> Unit
) {
    Button(onClick = onClick, modifier = modifier, shape = shape) {
        // No colour is given here, so the text takes the style's colour, or the button's content
        // colour when the style has none.
        Text(text = text, style = labelTextStyle())
    }
}
