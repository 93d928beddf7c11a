/*
 * Draws the page-info header as a single lazy-list item and writes its measured height into shared
 * state. invoke wraps content in a composable lambda and calls it through its (Composer, Int) form
 * with the same composer and mask. content draws PageInfoSection unless the mask shows no change
 * and the composer can skip. The height is stored in measuredHeight on every size change.
 * isFlagSet is read during composition, so changing it recomposes the header with the other form
 * mode.
 */
package app.daltevia.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.booking.ui.RequestCallbackViewModel
import app.home2.SyriLinSharedViewModel
import coursepage.DalteViaPageUiModel

/**
 * measuredHeight and isFlagSet are shared MutableState objects. This class only writes the first
 * and only reads the second.
 */
internal class CoursePageItem(
    private val measuredHeight: MutableState<Int>,
    private val landingViewModel: SyriLinSharedViewModel,
    private val requestCallbackViewModel: RequestCallbackViewModel,
    private val uiModel: DalteViaPageUiModel,
    private val goalId: String?,
    private val flags: Int,
    private val isFlagSet: MutableState<Boolean>,
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { content(scope, composer, changed) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    private fun content(scope: LazyItemScope, composer: Composer, changed: Int) {
        // The infix operators bind left to right, so this reads as ((changed and 81) xor 16). For
        // example, changed = 16 with skipping true skips, while changed = 17 gives 17 xor 16 = 1
        // and draws.
        if (((changed and 81 xor 16) != 0 || !composer.skipping)) {
            // The size callback is remembered with measuredHeight as its key, so the same lambda
            // is reused until the state object itself changes. A missing courseId or goalId
            // becomes "". The background runs through five surface-colored stops, fading from
            // opaque to fully transparent.
            PageInfoSection(
                modifier = androidx.compose.ui.Modifier.padding(
                    start = 0.dp,
                    top = 32.dp,
                    end = 0.dp,
                    bottom = 0.dp
                ).onSizeChanged(
                    remember(measuredHeight) {
                        { size: IntSize -> measuredHeight.value = size.height }
                    }
                ),
                obreDexLandingSharedViewModel = landingViewModel,
                requestCallbackViewModel = requestCallbackViewModel,
                pageInfoName = uiModel?.courseOverView?.courseId ?: "",
                coachingInfo = uiModel?.goalMeta,
                sourceName = uiModel?.courseOverView?.curriculumPdf,
                backgroundColorList = listOf(
                    MaterialTheme.colors.surface,
                    MaterialTheme.colors.surface.copy(alpha = 0.8f),
                    MaterialTheme.colors.surface.copy(alpha = 0.4f),
                    MaterialTheme.colors.surface.copy(alpha = 0.0f),
                    MaterialTheme.colors.surface.copy(alpha = 0.0f)
                ),
                useInlineForm = isFlagSet.value,
                pageInfoSubtitle = "Super Course",
                pageInfoId = goalId ?: "",
                pageInfoType = "individualCoursePage"
            )
        } else {
            // Skipping leaves the previously composed header in place.
            composer.skipToGroupEnd()
        }
    }
}
