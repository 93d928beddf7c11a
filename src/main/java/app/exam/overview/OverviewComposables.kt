/*
 * Composable lambdas for the exam overview's loading placeholders, kept as object vals so each
 * access returns the same instance.
 */
package app.exam.overview

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.accordion.LoadingIndicator

object OverviewComposables {

    val TitleContent: @Composable () -> Unit = {
        LoadingCardList()
    }

    /**
     * First list item: card placeholders inside a LoadingIndicator, padded 16dp horizontally, then
     * 16dp of space below.
     */
    val ItemContent: @Composable LazyItemScope.() -> Unit = {
        LoadingIndicator(
            Modifier.padding(start = 16.dp, end = 16.dp).wrapContentHeight(),
            content = TitleContent
        )
        Spacer(Modifier.height(16.dp))
    }

    val SubtitleContent: @Composable () -> Unit = {
        ExamOverviewPlaceholder()
    }

    /**
     * Second item wraps the overview placeholder with the same padding but no trailing spacer.
     */
    val SectionContent: @Composable LazyItemScope.() -> Unit = {
        LoadingIndicator(
            Modifier.padding(start = 16.dp, end = 16.dp).wrapContentHeight(),
            content = SubtitleContent
        )
    }

    val FooterContent: @Composable () -> Unit = {
        LoadingDividerList()
    }

    /**
     * Last item: 32dp of space above, then the divider placeholders with no horizontal padding and
     * 0.dp passed as LoadingIndicator's second argument.
     */
    val EmptyContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(32.dp))
        LoadingIndicator(
            Modifier.wrapContentHeight(),
            0.dp,
            content = FooterContent
        )
    }
}
