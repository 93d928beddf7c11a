/*
 * Shows a goal's study-notes screen as a Scaffold, with an optional header bar and a body that
 * follows the view model's notes state flow. On first composition a LaunchedEffect loads the list.
 * If the given title is blank, it first fetches the title and stores it in both local state and
 * the view model. Each emitted state picks the body: Data renders GoalPageScreen, Loading shows a
 * placeholder, and Error is only logged.
 */
package galritra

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
import drariro.goal.viewmodel.GalriTraListViewModel

@Composable
fun GalriTraListScreen(
    viewModel: GalriTraListViewModel,
    goalId: String,
    goalTitle: String,
    parentFragmentManager: FragmentManager,
    lightImage: String,
    darkImage: String,
    selectedFilterKey: String,
    hideHeader: Boolean
) {
    // The cast throws if the composition's context is not an Activity; the header's back click
    // needs the Activity so it can finish it.
    val context = LocalContext.current as Activity
    var goalTitleState = remember { mutableStateOf(goalTitle) }

    // Keyed on Unit, this runs once each time the screen enters composition, and not again when
    // goalId or goalTitle change.
    LaunchedEffect(Unit) {
        if (goalTitle.isNotBlank()) {
            viewModel.loadGalriTraList(goalId)
        } else {
            // A blank title is fetched before loading, so the header and view model share the
            // fetched value.
            goalTitleState.value = viewModel.fetchGoalTitle(goalId)
            viewModel.goalTitle = goalTitleState.value
            viewModel.loadGalriTraList(goalId)
        }
    }

    val scaffoldState = rememberScaffoldState()
    rememberCoroutineScope()

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        topBar = {
            if (!hideHeader) {
                // The heading reads the title state, so it updates once a fetched title arrives;
                // for example "Physics" becomes "Physics Study Notes".
                HeadingBar(
                    headingText = "${goalTitleState.value} Study Notes",
                    onBackClick = { context.finish() })
            }
        },
        drawerScrimColor = Color(0xAA606060)
    ) { paddingValues ->
        val stateFlow = viewModel.getGoalNotesStateFlow().collectAsState().value
        // Reading the collected value here recomposes the body on each new state. Error and any
        // other state leave the body empty apart from logging.
        when (stateFlow) {
            is GalriTraListState.Data -> {

                GoalPageScreen(
                    viewModel,
                    stateFlow.galriTraListPageModel,
                    goalId,
                    goalTitleState.value,
                    parentFragmentManager,
                    stateFlow.galriTraListPageModel.pitchImageLight,
                    stateFlow.galriTraListPageModel.pitchImageDark,
                    selectedFilterKey
                )
                Log.d("faculty SUCCESS", stateFlow.galriTraListPageModel.toString())
            }

            GalriTraListState.Loading -> {
                Log.d("faculty Loading", "LOADING")
                ArticleDetailPlaceholder()
            }

            is GalriTraListState.Error -> {
                Log.d("faculty error", stateFlow.error.toString())
            }

            else -> {

            }

        }
    }
}
