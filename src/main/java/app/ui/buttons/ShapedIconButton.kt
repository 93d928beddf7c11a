package app.ui.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * A filled, rounded button with one line of text, such as a screen's join or explore call to
 * action; [contentModifier] spaces the text inside it. The colours default to the theme's
 * secondary pair.
 */
@Composable
fun ShapedIconButton(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    text: String,
    buttonColor: Color = MaterialTheme.colors.secondary,
    textColor: Color = MaterialTheme.colors.onSecondary,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = buttonColor, contentColor = textColor),
        contentPadding = PaddingValues(0.dp)
    ) {
        Text(text = text, modifier = contentModifier, color = textColor, maxLines = 1, textAlign = TextAlign.Center)
    }
}
