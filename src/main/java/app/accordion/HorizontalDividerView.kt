package app.accordion

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A shimmering placeholder bar ([LoadingIndicator]) by the names the coaching header's loading
 * placeholders pass: thickness is the bar's corner radius.
 */
@Composable
fun HorizontalDividerView(
    modifier: Modifier = Modifier,
    thickness: Dp = 14.dp,
    content: @Composable () -> Unit
) = LoadingIndicator(modifier, thickness, content)
