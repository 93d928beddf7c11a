/*
 * Three composables wrap caller content in a Material Card that runs onClick when tapped, and they
 * differ only in the options they accept and in how they size themselves. ActionButton and
 * PlainButton stretch to the full width and wrap their height. ElevatedButton wraps both
 * dimensions and needs a color.
 */
package app.ui.buttons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
public fun ActionButton(
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    shape: RoundedCornerShape = RoundedCornerShape(14.dp),
) {
    // The caller's modifier comes first, so clickable and the sizing are chained after anything it
    // already sets.
    Card(
        modifier = modifier
            .clickable { onClick() }
            .wrapContentHeight()
            .fillMaxWidth(),
        shape = shape,
    ) {
        content()
    }
}

@Composable
public fun PlainButton(
    content: @Composable () -> Unit,
    onClick: () -> Unit,
) {
    // There is no modifier parameter, and the shape rounds only the top two corners, which leaves
    // the bottom edge square.
    Card(
        modifier = Modifier
            .clickable { onClick() }
            .wrapContentHeight()
            .fillMaxWidth(),
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
    ) {
        content()
    }
}

/**
 * Elevation defaults to 2 dp and the corners to 8 dp. Color has no default, so every caller must
 * pass one.
 */
@Composable
public fun ElevatedButton(
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    color: Color,
    shape: RoundedCornerShape = RoundedCornerShape(8.dp),
    elevation: Dp = 2.dp,
) {
    // Kotlin accepts color by position after a named argument only while it stays in the third
    // parameter slot of Card.
    Card(
        modifier = modifier
            .clickable { onClick() }
            .wrapContentSize(),
        shape = shape,
        color,
        elevation = elevation,
    ) {
        content()
    }
}
