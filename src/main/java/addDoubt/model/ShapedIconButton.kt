/*
 * Draws a one-line text button with a solid background and 4 dp rounded corners, and calls onClick
 * on tap.
 */
package addDoubt.model

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * A filled, rounded button with one line of text; [padding] spaces the text inside it.
 */
@Composable
fun ShapedIconButton(
    modifier: Modifier = Modifier,
    padding: Modifier = Modifier,
    text: String,
    color: Color,
    textColor: Color,
    onClick: () -> Unit
) {
    // contentPadding is zero, so the button adds no inner space and the padding modifier on the
    // text is the only spacing.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = color, contentColor = textColor),
        contentPadding = PaddingValues(0.dp)
    ) {
        // Text longer than one line is cut to a single line, and its colour is set here as well as
        // through contentColor.
        Text(text = text, modifier = padding, color = textColor, maxLines = 1, textAlign = TextAlign.Center)
    }
}
