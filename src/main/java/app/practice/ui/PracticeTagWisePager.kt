/*
 * Shows a goal's practice questions in a horizontal pager with one page per subject tag, and sends
 * analytics as the user moves between pages. Each time the current page changes, the caller is
 * told, the view model loads that tag's practices, and two analytics events go out. Every page
 * draws from the one state flow the view model exposes, so the pager shows whichever subject list
 * was loaded last, or a loading placeholder. The selectedIndex parameter moves the pager from
 * outside, and page changes flow back through onPageChange.
 */
package app.practice.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.snapshotFlow
import androidx.fragment.app.FragmentManager
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.ScreenClickEvent
import analytics.attributes.KeyValue
import analytics.attributes.AddressState
import testseries.goal.TestSeriesLockedDialogFragmentUIModel
import kotlinx.coroutines.launch
import allcourses.ui.CoursesLoadingPlaceholder
import goal.practice.model.ObneLiaUIModel
import practice.state.ObneLiaListViewModel
import app.goal.model.TagStatsModel

@Composable
fun PracticeList(
    practices: List<ObneLiaUIModel>,
    goalData: TestSeriesLockedDialogFragmentUIModel,
    viewModel: ObneLiaListViewModel
) {
    // Cards appear in list order, each followed by an 8dp gap, including after the last card.
    for (practice in practices) {
        PracticeQuestionCard(practice, goalData) {
            // The click handler ignores which practice was tapped. It sets the clicked flag first,
            // then reports only the goal id.
            viewModel.practiceClicked.value = true
            viewModel.onPracticeClicked(goalData.goalId)
        }
        Spacer(modifier = Modifier.height(8.dp))
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun PracticeTagWisePager(
    viewModel: ObneLiaListViewModel,
    parentFragmentManager: FragmentManager,
    goalData: TestSeriesLockedDialogFragmentUIModel,
    tabDataKeys: List<TagStatsModel>,
    selectedIndex: Int,
    onPageChange: (TagStatsModel, Int) -> Unit
) {
    val context = LocalContext.current
    // The pager state is remembered, so initialPage applies only on first composition. Later
    // changes to selectedIndex are handled by the effect below.
    val pagerState = rememberPagerState(initialPage = selectedIndex)
    val scope = rememberCoroutineScope()

    val uiState = viewModel.practiceBySubjectFlow.collectAsState().value

    // Restarts whenever selectedIndex changes and jumps without animation. The new current page
    // then reaches the page collector below, which calls onPageChange with that same index.
    LaunchedEffect(selectedIndex) {
        scope.launch {
            pagerState.scrollToPage(selectedIndex)
        }
    }

    LaunchedEffect(pagerState) {
        // The snapshot flow emits the page shown at start and then each new currentPage. So the
        // first tag's practices load and are tracked as soon as the pager appears.
        snapshotFlow { pagerState.currentPage }
            .collect { page ->
                val tagStats = tabDataKeys[page]
                onPageChange(tagStats, page)
                viewModel.loadPracticeBySubjectId(tagStats.tagId)
                trackPractice(context, goalData.goalTitle, tagStats.tagName)
                trackEntityExplored(goalData.goalTitle, context, "SubjectChanged", tagStats.tagName)
            }
    }

    HorizontalPager(
        state = pagerState,
        count = tabDataKeys.size,
        modifier = Modifier
            .padding(bottom = 36.dp)
            .wrapContentHeight(),
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // uiState is shared by every page, so pages next to the visible one render the same
            // list. If loading is done and practices is null, the column stays empty.
            when {
                uiState.isLoading -> CoursesLoadingPlaceholder()
                else -> uiState.practices?.let { practices ->
                    PracticeList(practices, goalData, viewModel)
                }
            }
        }
    }
}

/**
 * Passes its arguments straight to the private event builder.
 */
fun trackPractice(
    context: Context,
    title: String,
    key: String,
) {
    trackPracticeEvent(
        context,
        title,
        key,
    )
}

private fun trackPracticeEvent(
    context: Context,
    title: String,
    key: String
) {
    val keyValue = KeyValue()
    keyValue.key = "ZalteTiaPractice"
    // Value is "ZalteTiaPractice~<key>~<title>", e.g. key "Maths" and title "SSC" give
    // "ZalteTiaPractice~Maths~SSC".
    val value = "ZalteTiaPractice" + "~" + key + "~" + title
    keyValue.value = value
    // Sent as a custom screen visit carrying the single key/value pair.
    Analytics.trackEvent(CustomScreenVisitEvent(keyValue), context)
}

fun trackEntityExplored(
    goalName: String,
    context: Context,
    category: String,
    clickText: String
) {
    // The address fields hold analytics data, with the category in the address field.
    val addressState = AddressState()
    addressState.address = category
    // The city field carries "ZalteTiaPractice~<goalName>", and the zip code field carries
    // the click text.
    val city = "ZalteTiaPractice" + "~" + goalName
    addressState.city = city
    addressState.zipCode = clickText
    // Sent as a screen click event named "zaltetia_entity_explored".
    Analytics.trackEvent(ScreenClickEvent(addressState, "zaltetia_entity_explored"), context)
}
