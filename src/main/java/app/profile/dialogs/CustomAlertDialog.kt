package app.profile.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/**
 * A dialog of the profile screens: an optional title and text above the given content, on a
 * rounded card of the given colours.
 */
@Composable
fun CustomAlertDialog(
    onDismissRequest: () -> Unit,
    title: (@Composable () -> Unit)?,
    text: (@Composable () -> Unit)?,
    content: @Composable () -> Unit,
    backgroundColor: Color,
    contentColor: Color,
) {
    Dialog(onDismissRequest = onDismissRequest) {
        Surface(
            shape = RoundedCornerShape(16.dp),
            color = backgroundColor,
            contentColor = contentColor,
        ) {
            Column(modifier = Modifier.padding(24.dp)) {
                title?.invoke()
                text?.invoke()
                content()
            }
        }
    }
}
