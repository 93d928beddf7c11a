/*
 * Draws a short text label on a small chip with 2 dp rounded corners, filled with a gradient brush
 * and sized to fit its padded text.
 */
package app.ui.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.TitleTextColor
import app.theme.TitleTextStyle

@Composable
fun TRxTitleText(
    text: String,
    modifier: Modifier = Modifier,
    brush: Brush = Brush.linearGradient(listOf(Color(0xFFE03141), Color(0xFFF4707D)))
) {
    // Clipping comes before background, so the brush fills only the rounded shape. The
    // wrapContentSize calls let the chip take its content's size when the given modifier's
    // constraints are larger.
    Box(
        modifier = modifier
            .wrapContentSize()
            .clip(RoundedCornerShape(2.dp))
            .background(brush)
            .wrapContentSize()
    ) {
        // The padding is applied inside the brush background, so it shows as coloured chip fill
        // around the text.
        Text(
            text = text,
            modifier = Modifier.wrapContentSize().padding(start = 4.dp, top = 2.5.dp, end = 4.dp, bottom = 2.5.dp),
            color = TitleTextColor,
            style = TitleTextStyle
        )
    }
}
