package app.ui.components

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The text field of the profile's pickers, in the form they call it, handed on to
 * app.ui.buttons.simpleTextField: the value is the text shown, the label the field's name, the icon
 * and colour its trailing icon and tint.
 */
@Composable
fun simpleTextField(
    modifier: Modifier,
    keyboardOptions: KeyboardOptions,
    value: String,
    icon: ImageVector,
    label: String,
    onValueChange: (String) -> Unit,
    enabled: Boolean = false,
    color: Color = Color.Unspecified,
) {
    app.ui.buttons.simpleTextField(
        modifier = modifier,
        keyboardOptions = keyboardOptions,
        name = label,
        trailingIcon = icon,
        placeholder = value,
        onValueChange = onValueChange,
        enabled = enabled,
        trailingTint = color,
    )
}
