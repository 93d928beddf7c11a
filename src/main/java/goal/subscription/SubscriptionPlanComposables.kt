/*
 * Holds reusable rows for a plan-selection lazy list. Each row is a composable lambda with
 * LazyItemScope as its receiver, so it can be passed directly as the content of a lazy list item.
 * The rows draw only fixed spacing, a themed dotted divider, a title and a congratulation message,
 * and they take no data from the caller.
 */
package goal.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.accordion.DottedLine
import app.theme.AppColors
import app.theme.AppTypography
import theme.isDark

object SubscriptionPlanComposables {

    /**
     * Draws a 22dp gap above a 1dp divider inset 16dp on each side. The divider colour switches
     * between two palette colours depending on isDark.
     */
    val planHeader: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .height(22.dp),
        )
        Box(modifier = Modifier.padding(horizontal = 16.dp)) {
            // 1dp full-width divider drawn with a dotted shape
            Box(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(
                        color = if (isDark()) AppColors.color29 else AppColors.color11,
                        shape = DottedLine(10.dp)
                    )
            )
        }
    }

    val spacerSmall: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .height(22.dp),
        )
    }

    /**
     * Shows a fixed title at the same 16dp start inset that planHeader uses, followed by a 12dp
     * gap before the next item.
     */
    val planTitle: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Select your plan",
            modifier = Modifier
                .padding(start = 16.dp),
            color = MaterialTheme.colors.onSurface,
            style = AppTypography.style10
        )
        Spacer(
            modifier = Modifier
                .height(12.dp),
        )
    }

    /**
     * Shows the same string twice: first in the primary colour with style3, then in the disabled
     * content colour with style7 and a 16dp horizontal inset. The gaps are 8dp above, 28dp between
     * and 16dp below.
     */
    val congratsText: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .height(8.dp)
        )
        Text(
            text = "Hey, Congratulations! \ud83d\ude03",
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Center,
            style = AppTypography.style3
        )
        Spacer(modifier = Modifier.height(28.dp))
        Text(
            text = "Hey, Congratulations! \ud83d\ude03",
            modifier = Modifier
                .padding(horizontal = 16.dp),
            textAlign = TextAlign.Center,
            color = AppColors.disabledContentColor(
                MaterialTheme.colors
            ),
            style = AppTypography.style7
        )

        Spacer(modifier = Modifier.height(16.dp))
    }

    /**
     * Adds a fixed 60dp gap, the largest of these rows; spacerSmall gives 22dp.
     */
    val spacerLarge: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .height(60.dp)
        )
    }
}
