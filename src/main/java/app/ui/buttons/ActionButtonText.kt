package app.ui.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The action button with a text label, as the text fields' submit button calls it: the label with
 * the given padding, on the given background, handed on to ActionButton.
 */
@Composable
fun ActionButton(
    modifier: Modifier,
    text: String,
    contentPadding: PaddingValues = PaddingValues(8.dp),
    backgroundColor: Color,
    onClick: () -> Unit,
) {
    ActionButton(
        content = { Text(text = text, modifier = Modifier.padding(contentPadding)) },
        modifier = modifier.background(backgroundColor, RoundedCornerShape(14.dp)),
        onClick = onClick,
    )
}
