/*
 * Provides ready-made composable lambdas for a course screen: two column-scoped tab headers and
 * three lazy-list item bodies that draw price-style labels or a fixed gap. Each value is created
 * once inside the object, so callers can pass the same instance to any slot expecting a matching
 * scoped composable.
 */
package app.daltevia.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.tags2.renderPriceLabel
import app.theme.AppTypography

object CourseTabs {
    val overviewTab: @Composable ColumnScope.() -> Unit = {
        Text(
            text = "Overview",
            style = AppTypography.style9(),
        )
    }

    val syllabusTab: @Composable ColumnScope.() -> Unit = {
        Text(
            text = "Syllabus",
        )
    }

    val beldaRixItem: @Composable LazyItemScope.() -> Unit = {
        renderPriceLabel(
            text = "Free lessons",
        )
    }

    val courseSyllabusItem: @Composable LazyItemScope.() -> Unit = {
        renderPriceLabel(
            text = "Course Syllabus",
        )
    }

    /**
     * Emits an empty 48 dp tall item to space out the list.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(48.dp),
        )
    }
}
