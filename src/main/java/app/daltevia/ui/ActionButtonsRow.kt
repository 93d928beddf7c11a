/*
 * Builds the two tabs inside the page's TabRow, Overview and Syllabus, each 48 dp high and using
 * theme colors. Overview only records an analytics event through OverviewClickAction. Syllabus,
 * through SyllabusClickAction, launches a scroll of listState on scope and records its own event.
 * The selected flags are fixed, so Overview always shows as selected and a Syllabus tap moves the
 * list without changing the selection.
 */
package app.daltevia.ui

import android.content.Context
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coursepage.DalteViaPageUiModel
import kotlinx.coroutines.CoroutineScope
import kotlin.Function2

class ActionButtonsRow(
    private val uiModel: DalteViaPageUiModel,
    private val context: Context,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composable: Composer, changeDetected: Int) {
        // Both click actions are rebuilt each time this content composes. Each one only holds
        // references to the shared model, context, scope and list state.
        val content: @Composable () -> Unit = {
            val overViewAction: () -> Unit = OverviewClickAction(
                uiModel = uiModel,
                context = context
            )

            Tab(
                selected = true,
                onClick = overViewAction,
                modifier = Modifier.height(48.dp),
                selectedContentColor = MaterialTheme.colors.onSurface,
                unselectedContentColor = MaterialTheme.colors.onBackground,
                content = { Text("Overview") }
            )

            val syllabusAction: () -> Unit = SyllabusClickAction(
                scope = scope,
                uiModel = uiModel,
                listState = listState,
                context = context
            )

            Tab(
                selected = false,
                onClick = syllabusAction,
                modifier = Modifier.height(48.dp),
                selectedContentColor = MaterialTheme.colors.onSurface,
                unselectedContentColor = MaterialTheme.colors.onBackground,
                content = { Text("Syllabus") }
            )
        }
        // The tabs compose into the composer handed down by the TabRow content, using the change
        // flags as received.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composable, changeDetected)
    }
}
