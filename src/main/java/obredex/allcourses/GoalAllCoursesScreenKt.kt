/*
 * Shows the all-courses screen for one goal inside a bottom-sheet scaffold whose sheet holds a
 * Subjects header. On first composition it loads the page data for goalId, posts the selected goal
 * and sends an analytics event; if the title passed in is blank, it first fetches the title and
 * keeps it in local state and on the view model. Each language pair from the shared view model's
 * LiveData triggers a tag reload. The body follows viewModel.uiState: Loading shows a placeholder,
 * Success draws the page, and Error is only logged.
 */
package obredex.allcourses

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FabPosition
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import attributes.AllCoursesEventAttributes
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.AllCoursesEvent
import com.dornerio.tbapp.resource_module.R
import app.educators.ui.HeadingBar
import app.home2.SyriLinSharedViewModel
import allcourses.ui.CoursesLoadingPlaceholder
import theme.heading3
import courses.allcourses.GoalAllCoursesViewModel

/**
 * Sheet content for GoalAllCoursesScreen: a padded row with the "Subjects" heading and a small
 * close icon on a white background, then a divider.
 */
@Composable
fun SubjectsHeader() {
    Column {
        Row(
            modifier = Modifier.padding(16.dp)
        ) {
            Text(
                text = "Subjects",
                style = heading3
            )
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = "",
                modifier = Modifier
                    .background(Color.White)
                    .size(18.dp, 18.dp)
                    .padding(5.dp)
            )
        }
        Divider(
            modifier = Modifier.padding(top = 16.dp)
        )
        // The Spacer has a width but no height, so it only makes the column at least 500dp wide
        // when its constraints allow that.
        Spacer(modifier = Modifier.width(500.dp))
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GoalAllCoursesScreen(
    viewModel: GoalAllCoursesViewModel,
    sharedViewModel: SyriLinSharedViewModel,
    goalId: String,
    goalTitle: String,
    parentFragmentManager: FragmentManager,
    lightImage: String,
    darkImage: String,
    selectedFilterKey: String,
    from: String,
    headerVisible: Boolean
) {

    // The cast throws if the composition is not hosted by an Activity; the Activity is needed so
    // the top bar's back action can call finish().
    val context = LocalContext.current as Activity
    // The title is read from goalTitle only on first composition; later values of the parameter do
    // not replace it.
    var goalTitleState = remember { mutableStateOf(goalTitle) }
    // This is null until the LiveData holds a value; after that it is destructured as a pair of a
    // language object and a language id.
    val languageId = sharedViewModel.courseLanguageChangeLiveData.observeAsState().value

    if (languageId != null) {
        val (language, langId) = languageId
        // Keyed on the pair, so each new pair cancels the previous run and requests tags again.
        LaunchedEffect(languageId) {
            viewModel.getTagsByLanguage(language.id, langId)
        }
    }

    // Keyed on Unit, so this runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // For example, a goalTitle of "   " is blank, so the title is fetched in the else branch.
        if (!(goalTitle.isNullOrBlank() || goalTitle.isNullOrEmpty())) {
            viewModel.getAllCoursesPageData(goalId)
            viewModel.postSelectedGoal(goalId)
            trackAllCourses(
                goalId = goalId,
                goalTitle = goalTitle,
                context = context
            )
        } else {
            // No usable title was passed in, so it is fetched for the goal first
            goalTitleState.value = viewModel.fetchGoalTitle(goalId)
            viewModel.goalTitle = goalTitleState.value
            viewModel.getAllCoursesPageData(goalId)
            viewModel.postSelectedGoal(goalId)
            // Reports the fetched goalTitleState value, not the blank or empty goalTitle parameter
            // that sent execution down this branch.
            trackAllCourses(
                goalId = goalId,
                goalTitle = goalTitleState.value,
                context = context
            )
        }
    }
    // sheetPeekHeight of 0dp below keeps the sheet fully hidden while it is collapsed.
    val scaffoldState = rememberBottomSheetScaffoldState()
    val coroutineScope = rememberCoroutineScope()
    BottomSheetScaffold(
        sheetContent = { SubjectsHeader() },
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        topBar = {
            if (!headerVisible)
            HeadingBar(goalTitleState.value + " Courses") {
               // The top bar is drawn only when headerVisible is false, titled like "Physics
               // Courses", and its back action closes the hosting Activity.
               context.finish()
            }
        },
        floatingActionButton = { },
        floatingActionButtonPosition = FabPosition.End,
        sheetGesturesEnabled = true,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
        sheetElevation = 8.dp,
        sheetPeekHeight = 0.dp
    ) {
        // Each new uiState value recomposes this body.
        val state by viewModel.uiState.collectAsState()

        when (val viewModelState = state) {
            is AllCoursesState.Success -> {
                val pageModel = viewModelState.page
                // Every loaded page draws (nothing fills pageModel.items).
                run {
                    // Images passed in win over the page's own only when both are usable
                    val selectedLightImage: String
                    val selectedDarkImage: String
                    // For example, lightImage "a.png" with darkImage "" falls back to the page's
                    // images, and so does a blank lightImage with a non-empty darkImage.
                    if (lightImage.isBlank().not() && darkImage.isNotEmpty()) {
                        selectedLightImage = lightImage
                        selectedDarkImage = darkImage
                    } else {
                        selectedLightImage = pageModel.pitchImageLight
                        selectedDarkImage = pageModel.pitchImageDark
                    }
                    // selectedLanguage is the first half of the observed pair, or null before any
                    // language has been posted.
                    renderAllCoursesPage(
                        viewModel = viewModel,
                        pageModel = pageModel,
                        goalId = goalId,
                        goalTitle = goalTitleState.value,
                        parentFragmentManager = parentFragmentManager,
                        lightImage = selectedLightImage,
                        darkImage = selectedDarkImage,
                        selectedFilterKey = selectedFilterKey,
                        selectedLanguage = languageId?.first
                    )
                    Log.d("Courses SUCCESS", viewModelState.page.toString())
                }
            }
            is AllCoursesState.Error -> {
                // On error the body draws nothing; the throwable is only logged.
                Log.d("Courses error", viewModelState.throwable.toString())
            }
            AllCoursesState.Loading -> {
                Log.d("Courses Loading","LOADING")
                CoursesLoadingPlaceholder()
            }
            else -> {
            }
        }

    }
}

/**
 * Public entry point used by the screen; the goal title is sent as the event's page title.
 */
fun trackAllCourses(goalId: String, goalTitle: String, context: Context) {
    sendAllCoursesEvent(
        goalId = goalId,
        pageTitle = goalTitle,
        context = context
    )
}

private fun sendAllCoursesEvent(
    goalId: String,
    pageTitle: String,
    context: Context
) {
    // The screen name is fixed, so every event from this screen carries the same value whatever
    // the goal.
    val eventAttributes = AllCoursesEventAttributes(
        goalId = goalId,
        pageTitle = pageTitle,
        screenName = "ZalteTia All Courses"
    )
    // The Context passed in is handed to Analytics with the event; here it is the screen's
    // Activity.
    Analytics.trackEvent(AllCoursesEvent(eventAttributes), context)
}
