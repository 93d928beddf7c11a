package app.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.labelTextStyle

/** A filled button in the theme's primary colour that holds only its label. */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    onClick: () -> Unit
) {
    Button(onClick = onClick, modifier = modifier, contentPadding = contentPadding) {
        Text(text = text, style = labelTextStyle())
    }
}
