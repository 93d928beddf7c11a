/*
 * Provides stateless Material TextField wrappers that share AppTypography styles: style 5 for
 * entered text and style 7 for the label. None keeps its own text state. Each shows the string
 * passed as placeholder as the field's value and reports edits through onValueChange, so the
 * caller must store the new text and pass it back, or typing shows no change. Each sets isError to
 * the opposite of its enabled flag.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppTypography

/**
 * Only this wrapper forwards keyboardActions, and it draws no placeholder or trailing icon. The
 * focus indicator and label use the theme's primary colour. With the default enabled = false,
 * isError is true, so the field is drawn in its error state unless the caller passes enabled =
 * true.
 */
@Composable
public fun actionTextField(
  modifier: Modifier,
  keyboardOptions: KeyboardOptions,
  name: String = "Name",
  placeholder: String = "",
  onValueChange: (String) -> Unit,
  enabled: Boolean = false,
  showVerified: Boolean = true,
  keyboardActions: KeyboardActions,
) {
  val textStyle = AppTypography.getStyle5()
  val colors = TextFieldDefaults.textFieldColors(
    focusedIndicatorColor = MaterialTheme.colors.primary,
    focusedLabelColor = MaterialTheme.colors.primary
  )

  // "placeholder" holds the field's current text
  TextField(
    value = placeholder,
    onValueChange = onValueChange,
    modifier = modifier,
    enabled = showVerified,
    textStyle = textStyle,
    label = {
      Text(
        text = name,
        style = AppTypography.getStyle7()
      )
    },
    isError = !enabled,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    colors = colors
  )
}

/**
 * Focus colours come from the theme's primaryVariant, and name appears both as the label and as
 * the placeholder slot text. The trailing slot switches between an icon and a button, and with the
 * default enabled = false the field is drawn as an error.
 */
@Composable
fun submitTextField(
	modifier: Modifier,
	keyboardOptions: KeyboardOptions,
	name: String = "Name",
	trailingIcon: ImageVector,
	trailingTint: Color = Color.Unspecified,
	submitLabel: String = "Submit",
	onSubmit: () -> Unit = {},
	placeholder: String = "",
	onValueChange: (String) -> Unit,
	enabled: Boolean = false,
	readOnly: Boolean = true,
	showVerified: Boolean
) {
	val textStyle = AppTypography.getStyle5()
	val colors = TextFieldDefaults.textFieldColors(
		focusedIndicatorColor = MaterialTheme.colors.primaryVariant,
		focusedLabelColor = MaterialTheme.colors.primaryVariant
	)

	TextField(
		value = placeholder,
		onValueChange = onValueChange,
		modifier = modifier,
		enabled = readOnly,
		textStyle = textStyle,
		label = {
			Text(
				text = name,
				style = AppTypography.getStyle7()
			)
		},
		placeholder = {
			Text(text = name)
		},
		trailingIcon = {
			// Shows the icon normally, or a submit button when showVerified is set
			when (showVerified) {
				false -> Icon(
					imageVector = trailingIcon,
					contentDescription = "Verified User",
					tint = trailingTint
				)
				else -> {
					// remember keyed on onSubmit returns the same wrapper lambda across
					// recompositions and builds a new one only when onSubmit changes, so the
					// button always calls the current callback.
					ActionButton(
						Modifier.padding(horizontal = 16.dp),
						submitLabel,
						contentPadding = PaddingValues(8.dp, 4.dp, 8.dp, 4.dp),
						backgroundColor = AppColors.getColor4(),
						onClick = remember(onSubmit) { { onSubmit() } }
					)
				}
			}
		},
		isError = !enabled,
		keyboardOptions = keyboardOptions,
		colors = colors
	)
}

/**
 * No enabled state or colours are passed, so TextField's defaults apply, and the trailing icon is
 * always shown.
 */
@Composable
public fun simpleTextField(
  modifier: Modifier,
  keyboardOptions: KeyboardOptions,
  name: String = "Name",
  trailingIcon: ImageVector,
  placeholder: String = "",
  onValueChange: (String) -> Unit,
  enabled: Boolean = false,
  trailingTint: Color = Color.Unspecified,
) {
  val textStyle = AppTypography.getStyle5()
  TextField(
    value = placeholder,
    onValueChange = onValueChange,
    modifier = modifier,
    textStyle = textStyle,
    label = {
      Text(
        text = name,
        style = AppTypography.getStyle7()
      )
    },
    placeholder = {
      Text(text = name)
    },
    trailingIcon = {
      Icon(
        imageVector = trailingIcon,
        contentDescription = "Verified User",
        tint = trailingTint
      )
    },
    isError = !enabled,
    keyboardOptions = keyboardOptions
  )
}
