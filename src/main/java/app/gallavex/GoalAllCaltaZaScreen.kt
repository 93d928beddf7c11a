/*
 * Renders a full-screen page for a goal. It makes sure a title is known, fetching one through the
 * view model when the passed title is blank, and then asks the view model to load the page data.
 * The body collects the view model's state and shows a placeholder while loading, the section
 * composable once data arrives, and for errors only writes a log entry.
 */
package app.gallavex

import android.app.Activity
import android.util.Log
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentManager
import app.educators.ui.HeadingBar
import app.tags2.ArticleDetailPlaceholder
import goal.caltaza.viewmodel.GoalAllCaltaZaListViewModel

@Composable
fun GoalAllCaltaZaScreen(
    viewModel: GoalAllCaltaZaListViewModel,
    goalId: String,
    goalTitle: String,
    parentFragmentManager: FragmentManager,
    lightImage: String,
    darkImage: String,
    selectedFilterKey: String,
    hideTopBar: Boolean
) {
    val context = LocalContext.current
    // The back action in the top bar uses this activity to finish the screen.
    val activity = context as Activity

    // Kept in remembered state so the top bar recomposes when a fetched title replaces a blank
    // one.
    val goalTitleState = remember { mutableStateOf(goalTitle) }

    // Keyed on Unit, so this runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        if (goalTitle.isNotBlank() && goalTitle.isNotEmpty()) {
            viewModel.loadAllCaltaZaPageData(goalId)
        } else {
            // No title was passed in, so fetch it before loading the page data
            val goalTitle = viewModel.fetchGoalTitle(goalId)
            // The fetched title is stored in local state and on the view model before the page
            // load is requested.
            goalTitleState.value = goalTitle
            viewModel.goalTitle = goalTitleState.value

            viewModel.loadAllCaltaZaPageData(goalId)
        }
    }

    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        topBar = {
            if(!hideTopBar){
                // For example, the title "Physics" is shown as "Physics Live Series".
                HeadingBar(headingText = goalTitleState.value+" Live Series", onBackClick = {activity.finish()})
            }
        },
        drawerScrimColor = Color(0xAA606060),
        content = { paddingValues ->
            val caltaZaState = viewModel.publicCaltaZaState.collectAsState().value


            when(caltaZaState) {
                is CaltaZaState.Data -> {
                    // Reads the title from state, so a title fetched after launch also reaches the
                    // section.
                    ZalteTiaSection(viewModel, caltaZaState.allCaltaZaPageModel, goalId, goalTitleState.value, parentFragmentManager)
                    Log.d("caltaZa SUCCESS", caltaZaState.allCaltaZaPageModel.toString())
                }
                is CaltaZaState.Error -> {
                    // Errors are only logged, so the content area stays empty in this case.
                    Log.d("CaltaZa error", caltaZaState.error.toString())
                }
                CaltaZaState.Loading -> {
                    Log.d("CaltaZa Loading", "LOADING")
                    ArticleDetailPlaceholder()
                }
                else -> {}
            }
        }

    )



}
