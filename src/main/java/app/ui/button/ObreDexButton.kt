/*
 * Draws a Material Button with 4dp rounded corners and the given colours and padding, holding an
 * optional icon, an 8dp gap and the text.
 */
package app.ui.button

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * The coaching pages' filled button: its text, after an optional icon, in the given colours.
 */
@Composable
fun ObreDexButton(
    text: String,
    icon: Painter?,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    backgroundColor: Color = MaterialTheme.colors.primary,
    contentColor: Color = MaterialTheme.colors.onPrimary,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor, contentColor = contentColor),
        contentPadding = contentPadding
    ) {
        // The spacer sits inside this branch, so a button without an icon has no leading gap.
        if (icon != null) {
            // A null description leaves the icon out for accessibility services, and the text
            // carries the meaning.
            Image(painter = icon, contentDescription = null)
            Spacer(modifier = Modifier.width(8.dp))
        }
        // The explicit colour sets the text to contentColor directly instead of taking it from the
        // button's content colour.
        Text(text = text, color = contentColor)
    }
}
