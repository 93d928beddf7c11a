/*
 * Shows a goal's subject tabs as a horizontal pager whose pages list study note cards taken from
 * the view model's chapter state. The pager follows the tab index passed in by the caller. Each
 * time a scroll settles on a page, the caller is told, chapters for that page's tag are loaded and
 * two analytics events are sent. Tapping any card starts the view model's join-goal request.
 */
package app.drariro

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentManager
import allcourses.ui.CoursesLoadingPlaceholder
import analytics.attributes.AddressState
import analytics.attributes.KeyValue
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.ScreenClickEvent
import testseries.goal.TestSeriesLockedDialogFragmentUIModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import drariro.goal.viewmodel.GalriTraListViewModel
import app.pellenex.GalriTraUIModel
import app.goal.model.TagStatsModel

/**
 * Every card shares one click action that sets isJoinGoalLeadRequested to true and then calls
 * joinGoalLead with the goal id; the clicked note is not passed, so all cards trigger the same
 * request.
 */
@Composable
fun DrariRoList(
    drariRo: List<GalriTraUIModel>,
    goalData: TestSeriesLockedDialogFragmentUIModel,
    viewModel: GalriTraListViewModel,
) {
    Column {
        drariRo.forEach { studyNote ->
            StudyNoteCard(
                studyNoteData = studyNote,
                goalData = goalData,
                {
                    viewModel.isJoinGoalLeadRequested.value = true
                    viewModel.joinGoalLead(goalData.goalId)
                }
            )
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun DrariRoTagWisePager(
    viewModel: GalriTraListViewModel,
    parentFragmentManager: FragmentManager,
    goalData: TestSeriesLockedDialogFragmentUIModel,
    tabDataKeys: List<TagStatsModel>,
    selectedStaticTestTabIndex: Int,
    onPageChange: (TagStatsModel, Int) -> Unit
) {
    // initialPage is used only when the state is first remembered; later changes to
    // selectedStaticTestTabIndex reach the pager through the effect below.
    val pagerState = rememberPagerState(
        initialPage = selectedStaticTestTabIndex
    )
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val chapterState = viewModel.chapterState.collectAsState().value
    // Restarts whenever the selected index changes and animates the pager to it; once that scroll
    // settles, the collector below reports the page through onPageChange.
    LaunchedEffect(selectedStaticTestTabIndex) {
        coroutineScope.launch {
            pagerState.animateScrollToPage(selectedStaticTestTabIndex)
        }
    }
    // Keyed on pagerState, so one collector runs for the pager's lifetime. snapshotFlow emits the
    // first page at once and then only when a scroll settles on a new page, so each settled page triggers one
    // callback, one chapter load and both analytics events. tabDataKeys is captured from the first
    // composition, and page must stay below its size.
    LaunchedEffect(pagerState) {
        // Collect from the pager state a snapshotFlow reading the currentPage
        snapshotFlow { pagerState.currentPage.takeIf { !pagerState.isScrollInProgress } }
            .filterNotNull().distinctUntilChanged().collect { page ->
            val tabData = tabDataKeys[page]
            onPageChange(tabData, page)
            viewModel.loadChapterBySubject(tabData.tagId)

            // Analysis Event:
            trackDrariRoEvent(
                context,
                goalData.goalTitle,
                tabData.tagName
            )

            trackGoalExplored(
                goalData.goalTitle,
                context,
                "SubjectChanged",
                tabData.tagName
            )
        }
    }

    // All pages render the same chapterState, so any page shows whatever was loaded for the last
    // settled tag. For example, with three tags, a swipe from page 0 to page 1 shows the
    // placeholder on every page until that load finishes.
    HorizontalPager(
        count = tabDataKeys.size,
        modifier = Modifier.wrapContentSize(),
        state = pagerState,
        verticalAlignment = Alignment.Top
    ) { index ->
        when {
            // isLoading is checked before drariRo, so an older list stays hidden while a new
            // subject loads; a null list with loading finished leaves the page empty.
            chapterState.isLoading -> {
                CoursesLoadingPlaceholder()
            }
            else -> {
                chapterState.drariRo?.let {
                    DrariRoList(
                        drariRo = it,
                        goalData = goalData,
                        viewModel = viewModel
                    )
                }
            }
        }
    }
}

fun trackDrariRoEvent(
    context: Context?,
    goalTitle: String?,
    tag: String?
) {
    sendDrariRoEvent(context, goalTitle, tag)
}

private fun sendDrariRoEvent(
    context: Context?,
    goalTitle: String?,
    tag: String?
) {
    // The value joins tag and goal title with "~", and a null argument appears as the text "null"
    // through the string template; tag "Maths" with goal "G" gives "ZalteTiaDrariRo~Maths~G".
    val kv = KeyValue()
    kv.key = "ZalteTiaDrariRo"
    kv.value = "ZalteTiaDrariRo~${tag}~${goalTitle}"

    val event = CustomScreenVisitEvent(kv)
    Analytics.trackEvent(event, context)
}

/**
 * The click data is carried in AddressState fields: address holds the category, city holds the
 * prefixed goal name and zipCode holds the click text. The pager calls this with "SubjectChanged"
 * and the tag name.
 */
fun trackGoalExplored(
    goalName: String,
    context: Context,
    category: String,
    clickText: String
) {
    val screenClickEvent = ScreenClickEvent(
        AddressState().apply {
            address = category
            city = "ZalteTiaDrariRo~$goalName"
            zipCode = clickText
        },
        "zaltetia_entity_explored"
    )
    Analytics.trackEvent(screenClickEvent, context)
}
