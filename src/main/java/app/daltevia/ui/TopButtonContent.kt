/*
 * Builds the page's tab bar: a Material TabRow with theme surface colors whose tabs come from
 * ActionButtonsRow. ActionButtonsItem wraps this in a Surface. ActionButtonsRow creates the
 * Overview and Syllabus tabs and their click actions from the same model, context, scope and list
 * state held here.
 */
package app.daltevia.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import coursepage.DalteViaPageUiModel
import kotlinx.coroutines.CoroutineScope
import kotlin.Function2

class TopButtonContent(
    private val uiModel: DalteViaPageUiModel,
    private val context: Context,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
) : Function2<Composer, Int, Unit> {
    /**
     * ActionButtonsRow gets the tab row's own composer (its tabs are subcomposed) and the change flags.
     */
    override fun invoke(composable: Composer, changeDetected: Int) {
        val content: @Composable () -> Unit = {
            TabRow(
                selectedTabIndex = 0,
                backgroundColor = MaterialTheme.colors.surface,
                contentColor = MaterialTheme.colors.onSurface
            ) {
                ActionButtonsRow(
                    uiModel = uiModel,
                    context = context,
                    scope = scope,
                    listState = listState
                ).invoke(composable = currentComposer, changeDetected = changeDetected)
            }
        }
        // The TabRow itself composes into the caller's composer; only the tab content inside it
        // switches to currentComposer.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composable, changeDetected)
    }
}
