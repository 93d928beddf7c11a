/*
 * Syllabus tab click handler. It scrolls the page list to index 5 and records a SyllabusClicked
 * event when goal meta and the course overview are both present.
 */
package app.daltevia.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import coursepage.DalteViaPageUiModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SyllabusClickAction(
    private val scope: CoroutineScope,
    private val uiModel: DalteViaPageUiModel,
    private val listState: LazyListState,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // The scroll is launched on scope and not awaited, so the tracking below runs at once and
        // still happens if the animation is cancelled.
        scope.launch {
            ScrollListCoroutine(
                listState = listState,
            ).scroll()
        }
        uiModel.goalMeta?.let { goalMeta ->
            uiModel.courseOverView?.let {
                trackExploreEntity(
                    it.courseName,
                    goalMeta.coachingName,
                    context,
                    category = "SyllabusClicked",
                    clickText = "Syllabus"
                )
            }
        }
    }
}
