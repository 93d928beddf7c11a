package buttons

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The raised button in the form the profile avatar calls it, handed on to
 * app.ui.buttons.ElevatedButton (lambda is its content, containerColor its colour).
 */
@Composable
fun ElevatedButton(
    lambda: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    containerColor: Color,
    shape: RoundedCornerShape = RoundedCornerShape(8.dp),
) {
    app.ui.buttons.ElevatedButton(
        content = lambda,
        modifier = modifier,
        onClick = onClick,
        color = containerColor,
        shape = shape,
    )
}
