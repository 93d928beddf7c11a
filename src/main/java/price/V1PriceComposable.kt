package price

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/**
 * The facade of the file that holds renderPriceLabel (app.tags2), as lowered code names it: a Dp
 * comes as its Float value, a Color as its Long, then the composer, the changed flags and the mask
 * of parameters left at their defaults.
 */
object V1PriceComposable {
    /** renderPriceLabel(text, modifier, topPadding, lineColor, startPadding) */
    @JvmStatic
    fun renderPriceLabel(
        text: String,
        modifier: Modifier?,
        topPadding: Float,
        lineColor: Long,
        startPadding: Float,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        val content: @Composable () -> Unit = {
            app.tags2.renderPriceLabel(
                text = text,
                modifier = if (defaults and 2 != 0 || modifier == null) Modifier else modifier,
                topPadding = if (defaults and 4 != 0) 48.dp else Dp(topPadding),
                lineColor = if (defaults and 8 != 0) AppColors.accentLine else Color(lineColor.toULong()),
                startPadding = if (defaults and 16 != 0) 16.dp else Dp(startPadding)
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
