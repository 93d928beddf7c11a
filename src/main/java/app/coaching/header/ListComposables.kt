/*
 * Provides a lazy-list item header that draws a price label with a fixed heading text and zero
 * start and end margins.
 */
package app.coaching.header

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.tags2.ZalteTiaComposables

internal object ListComposables {

    val lazyItemHeader: @Composable LazyItemScope.() -> Unit = {
        ZalteTiaComposables.renderPriceLabel(
            label = "Watch Lessons by India’s Super Teachers",
            marginStart = 0.dp,
            marginEnd = 0.dp
        )
    }
}
