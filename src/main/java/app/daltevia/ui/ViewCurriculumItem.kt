/*
 * Lazy-list item showing a full-width bordered "View Full Curriculum" button. Its click goes
 * through ViewCurriculumClickAction, which sends the first syllabus entry to SelectModule and
 * records analytics, so the syllabus list must be loaded before the button is tapped.
 */
package app.daltevia.ui

import app.ui.buttons.BorderedIconLabelButton
import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coursepage.DalteViaPageUiModel
import kotlin.Function3

class ViewCurriculumItem(
    private val uiModel: DalteViaPageUiModel,
    private val context: Context,
    private val goalId: String,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composable: Composer, changeDetected: Int) {
        val content: @Composable () -> Unit = {
            BorderedIconLabelButton(
                Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp),
                Modifier.fillMaxWidth().padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp),
                text = "View Full Curriculum",
                onClick = ViewCurriculumClickAction(
                    uiModel = uiModel,
                    context = context,
                    goalId = goalId
                ),
            )
        }
        // The button composes into the Composer this list item was given, with the change flags
        // passed through as received.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composable, changeDetected)
    }
}
