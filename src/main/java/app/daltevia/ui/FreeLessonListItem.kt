/*
 * Lazy-list item that renders the given free lessons through the lessons module's render function.
 * All lesson taps in that list share one FreeLessonClickAction, built from the page model, context
 * and goalId.
 */
package app.daltevia.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.lessons.render
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel
import coursepage.DalteViaPageUiModel
import kotlin.Function3

class FreeLessonListItem(
    private val lessons: List<LessonModel>,
    private val uiModel: DalteViaPageUiModel,
    private val context: Context,
    private val goalId: String,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, Composer: Composer, changeDetected: Int) {
        // The click action checks its ids and goal meta only when a lesson is tapped, so the list
        // renders even while goal meta is still null.
        val content: @Composable () -> Unit = {
            render(
                lessons,
                onClick = FreeLessonClickAction(
                    uiModel = uiModel,
                    context = context,
                    goalId = goalId
                )
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(Composer, changeDetected)
    }
}
