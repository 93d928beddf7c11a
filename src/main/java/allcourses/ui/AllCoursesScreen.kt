/*
 * Builds a Compose screen that shows courses tag by tag: a horizontal pager with one page per tag,
 * a scrollable row of tag tabs, a course list and a loading placeholder. When the pager settles on
 * a page, the pager reports the tag to its caller, asks GoalAllCoursesViewModel for that page's
 * courses and logs an analytics event. The view model's allCoursesStateFlow then decides what
 * every page draws. Clicking a course logs a click event and opens DalteViaActivity.
 */
package allcourses.ui

import analytics.attributes.AddressState
import analytics.attributes.PromoBanner
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.courses.ui.CourseCard
import app.tags2.renderTagStats
import app.accordion.LoadingIndicator
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ScreenClickEvent
import com.dornerio.tbapp.analytics.analytics_events.SubjectTabClickedEvent
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.GoalCourseModel
import com.dornerio.tbapp.tb_super.ui.course.miveRo.DalteViaActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import app.goal.model.TagStatsModel
import mitaro.CourseItem
import courses.allcourses.GoalAllCoursesViewModel

@OptIn(ExperimentalPagerApi::class)
@Composable
fun AllCoursesTagWisePager(
    initialPage: Int,
    tabDataKeys: List<TagStatsModel>,
    langId: String = "",
    goalId: String,
    viewModel: GoalAllCoursesViewModel,
    goalTitle: String = "",
    onPageChange: (TagStatsModel, Int) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val pagerState = rememberPagerState()
    val context = LocalContext.current
    // Runs again when initialPage or goalTitle changes, so a new title scrolls back to initialPage
    // even if the index is unchanged. The scroll runs in the remembered scope rather than the
    // effect's own, so restarting the effect does not cancel a scroll already under way.
    LaunchedEffect(key1 = initialPage, key2 = goalTitle) {
        coroutineScope.launch {
            pagerState.animateScrollToPage(initialPage)
        }
    }

    // This reads the single shared state, so each emission recomposes the pager and every page
    // draws the same courses, not courses kept per page.
    val state = viewModel.allCoursesStateFlow.collectAsState().value

    // Reports every settled page change and loads the courses of the selected tag
    LaunchedEffect(key1 = pagerState) {
        // snapshotFlow emits the current page once on start and then only when a scroll settles on
        // a new page, so the first tag is reported and loaded without any swipe; tabDataKeys[page]
        // assumes the list still matches the pager count.
        snapshotFlow { pagerState.currentPage.takeIf { !pagerState.isScrollInProgress } }
            .filterNotNull().distinctUntilChanged().collect { page ->
            val tag = tabDataKeys[page]
            onPageChange.invoke(tag, page)
            // Only the page index is passed, so the view model's tag order must match the order of
            // tabDataKeys.
            viewModel.getCoursesByTag(page, goalId)
            // Arguments map by position: "SubjectChanged-Tab" becomes the address and the tag name
            // becomes the city, e.g. tag "Physics" gives city "Physics".
            sendExploreAnalytics(langId,context,"SubjectChanged-Tab",tag.tagName)
        }
    }
    HorizontalPager(
        modifier = Modifier.fillMaxHeight(),
        count = tabDataKeys.size,
        state = pagerState,
        verticalAlignment = Alignment.Top
    ) {
        // While loading, every page, including one half-swiped into view, shows the placeholder.
        if (state.isLoading) {
            CoursesLoadingPlaceholder()
        } else {
            // If courses is null the page draws nothing at all, while an empty list draws only the
            // trailing spacer.
            CourseList(
                courses = state.courses ?: return@HorizontalPager,
                goalName = langId,
                goalId = goalId
            )
        }
    }
}

/**
 * Turns each CourseItem into a GoalCourseModel stamped with goalId and draws one card per course.
 * The pager passes langId as goalName, so analytics and the card source receive that value.
 */
@Composable
fun CourseList(
    courses: List<CourseItem>,
    goalName: String,
    goalId: String
) {
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxHeight()) {
        courses.forEach { course ->
            val goalCourse = GoalCourseModel(
                course.id,
                course.titles,
                course.instructorName,
                course.language,
                course.logo,
                course.videoCount,
                goalId
            )

            // A click first logs SpecificCourseClicked under the goalName group and then starts
            // the activity. orEmpty turns null ids into "" rather than failing.
            CourseCard(
                course = goalCourse,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                source = goalName,
                onClick = {
                    //btn click
                    sendExploreAnalytics(goalName,context,"SpecificCourseClicked",goalCourse.courseName)
                    DalteViaActivity.start(
                        context,
                        goalCourse.courseId.orEmpty(),
                        goalCourse.goalId.orEmpty(),
                        "ZalteTia All Courses"
                    )
                }
            )
        }
        // Adds 40dp of empty space after the last card, or on its own when the list is empty.
        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * Draws five 16dp-tall loading bars 20dp apart; the first spans 90% of the width and the other
 * four span 80%.
 */
@Composable
fun CoursesLoadingPlaceholder() {
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        LoadingIndicator(
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .height(16.dp),
            strokeWidth = 6.dp,
            content = { },
        )
        Spacer(Modifier.height(20.dp))
        LoadingIndicator(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .height(16.dp),
            strokeWidth = 6.dp,
            content = { },
        )
        Spacer(Modifier.height(20.dp))

        LoadingIndicator(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .height(16.dp),
            strokeWidth = 6.dp,
            content = { },
        )
        Spacer(Modifier.height(20.dp))

        LoadingIndicator(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .height(16.dp),
            strokeWidth = 6.dp,
            content = { },
        )
        Spacer(Modifier.height(20.dp))

        LoadingIndicator(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .height(16.dp),
            strokeWidth = 6.dp,
            content = { },
        )
    }
}

/**
 * Draws no indicator and no divider; selectedIndex only steers the row's scroll position. A click
 * reports the tag's index and leaves moving the pager to the caller.
 */
@Composable
fun TabRow(
    modifier: Modifier = Modifier,
    tabDataKeys: List<TagStatsModel>,
    selectedIndex: Int,
    onClick: (Int) -> Unit
) {
    ScrollableTabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        backgroundColor = MaterialTheme.colors.background,
        edgePadding = 16.dp,
        indicator = { },
        divider = { },
    ) {
        tabDataKeys.forEachIndexed { index, tag ->
            renderTagStats(modifier = Modifier.padding(top = 16.dp, bottom = 16.dp), tag) {
                onClick(index)
            }
        }
    }
}

 /**
  * Copies its arguments into a PromoBanner: boolean to enabled, clickText to title, screen to
  * label, goalId to message and goalName to footer. It then tracks them as a
  * SubjectTabClickedEvent.
  */
 fun trackCourseClick(
  clickText: String,
  goalId: String,
  goalName: String,
  boolean: Boolean,
  context: Context,
  screen: String
) {
  PromoBanner().apply {
   enabled = boolean
   title = clickText
   label = screen
   message = goalId
   footer = goalName
   Analytics.trackEvent(SubjectTabClickedEvent(this), context)
  }
}

/**
 * Fills an AddressState with linkUrl as address, the grouped source as zipCode and screenEvent as
 * city, turning null strings into "". It then sends them under the fixed name
 * zaltetia_entity_explored.
 */
private fun sendExploreAnalytics(
 sourceName: String,
 context: Context,
 linkUrl: String?,
 screenEvent: String?
) {
 AddressState().apply {
  address = linkUrl.orEmpty()
  // The source name is prefixed so every event from this screen shares the
  // ZalteTiaAllCourses~ group, e.g. "ZalteTiaAllCourses~en".
  zipCode = "ZalteTiaAllCourses~$sourceName"
  city = screenEvent.orEmpty()
  Analytics.trackEvent(ScreenClickEvent(this, "zaltetia_entity_explored"), context)
 }
}
