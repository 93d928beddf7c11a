/*
 * Lazy-list item that shows CourseDetailsScreen for the page's course overview, its goal meta
 * (which may be null) and the shared view model.
 */
package app.daltevia.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import coursepage.DalteViaPageUiModel
import kotlin.Function3
import app.home2.SyriLinSharedViewModel

class CurriculumItem(
    private val uiModel: DalteViaPageUiModel,
    private val viewModel: SyriLinSharedViewModel,
    private val changed: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composable: Composer, changeDetected: Int) {
        // courseOverView must already be set when this item composes, or the !! throws.
        val content: @Composable () -> Unit = {
            CourseDetailsScreen(
                courseDetailsModel = uiModel.courseOverView!!,
                coachingInfo = uiModel.goalMeta,
                viewModel = viewModel
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composable, changeDetected)
    }
}
