/*
 * Shows a horizontal pager with one page per tag in tabDataKeys and keeps it in step with a page
 * index chosen by the caller. Whenever the current page changes, whether by swipe or through
 * selectedPage, it reports the tag to onPageChange, asks the view model to load that tag's series
 * for the goal, and logs two analytics events. Every page draws from the same state collected from
 * viewModel.caltaZaByTagFlow: a loading placeholder while loading, otherwise a column of
 * CaltaZaCard items. The pager's height limit only ever grows.
 */
package ma0

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import analytics.attributes.KeyValue
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import testseries.goal.TestSeriesLockedDialogFragmentUIModel
import kotlinx.coroutines.launch
import app.gallavex.postZalteTiaExploredEvent
import goal.caltaza.viewmodel.GoalAllCaltaZaListViewModel
import allcourses.ui.CoursesLoadingPlaceholder
import app.goal.model.TagStatsModel

@OptIn(ExperimentalPagerApi::class)
@Composable
fun AllCaltaZaTagWisePager(
    viewModel: GoalAllCaltaZaListViewModel,
    parentFragmentManager: FragmentManager,
    goalData: TestSeriesLockedDialogFragmentUIModel,
    tabDataKeys: List<TagStatsModel>,
    selectedPage: Int,
    onPageChange: (TagStatsModel, Int) -> Unit,
) {
    val context = LocalContext.current
    // Remembered, so the current page survives recomposition and the collector below keeps
    // observing the same state object.
    val pagerState = rememberPagerState()
    // Reading value here makes the whole composable recompose on each emission of the flow.
    val caltaZaByTagState = viewModel.caltaZaByTagFlow.collectAsState().value
    val coroutineScope = rememberCoroutineScope()
    // Reruns only when selectedPage changes; for example, a parent switching to tab 2 jumps
    // straight to page 2 without animation, and that page change then reaches the collector below,
    // which calls onPageChange back with index 2.
    LaunchedEffect(selectedPage) {
        coroutineScope.launch {
            pagerState.scrollToPage(selectedPage)
        }
    }
    // Keyed on the remembered pagerState, so this collector starts once and keeps the tabDataKeys,
    // goalData and onPageChange values from the composition that launched it.
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the starting page first, which triggers the first load, and
        // afterwards only distinct page values; pageIndex is used directly as an index into
        // tabDataKeys.
        snapshotFlow { pagerState.currentPage }.collect { pageIndex ->
            val tagStatsModel = tabDataKeys[pageIndex]
            onPageChange(tagStatsModel, pageIndex)
            // Loads happen per page change, so the shared state now reflects the most recently
            // shown tag.
            viewModel.loadCaltaZaByTag(
                tagStatsModel.tagId,
                goalData.goalId,
            )
            logSeriesEvent(
                context,
                goalData.goalTitle,
                tagStatsModel.tagName
            )
            // A second event for the same change, using the fixed action "SubjectChanged".
            postZalteTiaExploredEvent(
                goalData.goalTitle,
                context,
                "SubjectChanged",
                tagStatsModel.tagName,
            )

        }
    }
    // Pager height is capped by the tallest page measured so far, starting at 500dp
    val density = LocalDensity.current
    // Held in remembered state, so the raised limit survives recomposition.
    var maxHeight by remember { mutableStateOf(500.dp) }
    HorizontalPager(
        count = tabDataKeys.size,
        modifier = Modifier
            .wrapContentHeight()
            .heightIn(max = maxHeight)
            .onGloballyPositioned { coordinates ->
                val height = with(density) { coordinates.size.height.toDp() }
                // Only raises the limit; a shorter page afterwards keeps the larger cap.
                if (maxHeight < height) {
                    maxHeight = height
                }
            },
        state = pagerState,
        verticalAlignment = Alignment.Top,
    ) {
        // The page index is not consulted, so all pages show the same loading or loaded content.
        if (caltaZaByTagState.isLoading) {
            CoursesLoadingPlaceholder()
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 16.dp)
            ) {
                // A null list leaves the column empty rather than failing.
                caltaZaByTagState.caltaZa?.forEach { caltaZaData ->
                    CaltaZaCard(
                        viewModel,
                        Modifier.padding(10.dp),
                        caltaZaData,
                        parentFragmentManager,
                        goalData,
                    )
                }
            }
        }
    }
}

/**
 * The event value joins fields with "~", e.g. tag "Maths" and goal "SSC" give
 * "ZalteTiaCaltaZa~Maths~SSC".
 */
private fun logSeriesEvent(
    context: Context,
    goalTitle: String,
    tagName: String,
) {
    Analytics.trackEvent(
        CustomScreenVisitEvent(
            KeyValue().apply {
                // The key stays fixed while the value carries the tag and goal.
                key = "ZalteTiaCaltaZa"
                value = "ZalteTiaCaltaZa~$tagName~$goalTitle"
            },
        ),
        context
    )
}
