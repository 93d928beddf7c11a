/*
 * Builds a goal's screen inside a Scaffold whose top bar shows the goal title and whose content
 * follows the view model's beldaRixState. On first composition it fetches the title and then asks
 * the view model to load the data. An Empty state shows a loading view, Error shows an indefinite
 * snackbar with a retry label, and Data shows the lesson list. The top bar action and the list's
 * bottom button both go through openZaltetia. That path selects the goal on the view model and
 * then navigates with the title as it is at click time.
 */
package app.coaching.header

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams
import com.dornerio.tbapp.network.NetworkUtils
import beldarix.state.BeldaRixState
import jallatix.viewmodel.JallaTixViewModel
import app.zaltetia.ui.SuperModule
import app.accordion.showSnackBarIndefinite

@Composable
fun show(
    viewModel: JallaTixViewModel,
    goalId: String
) {
    val context = LocalContext.current
    // The screen must be hosted in an Activity; the cast throws otherwise.
    val activity = context as Activity

    // It starts empty so the top bar can render before the fetch finishes, and a null title is
    // stored as "".
    val goalTitle = remember { mutableStateOf("") }
    val snackbarHostState = remember { SnackbarHostState() }

    // With the Unit key this runs once while the screen stays in composition, not on each
    // recomposition. Both calls run in order in one coroutine, so loading starts only after the
    // title fetch returns.
    LaunchedEffect(Unit) {
        goalTitle.value = viewModel.fetchGoalTitle(goalId) ?: ""
        viewModel.loadBeldaRix(goalId)
    }

    Scaffold(
        modifier = Modifier.fillMaxHeight(),
        topBar = {
            TopBarContent(goalTitle.value) { openZaltetia(goalId, goalTitle, activity, viewModel) }
        },
        content = { paddingValues ->

            when (val state = viewModel.beldaRixState.collectAsState().value) {
                is BeldaRixState.Empty -> {
                    LoadingContent()
                }
                is BeldaRixState.Error -> {
                    // The message is built from the error held in the state.
                    showSnackBarIndefinite(
                        NetworkUtils.buildErrorMessage(activity, state.error),
                        "Retry",
                        snackbarHostState
                    )
                }
                is BeldaRixState.Data -> {
                    // goalTitle.value is read during composition, so the list recomposes when the
                    // title arrives.
                    showLessons(
                        viewModel,
                        state.beldaRixUIModel,
                        goalId,
                        goalTitle.value,
                        onBackClick = { openZaltetia(goalId, goalTitle, activity, viewModel) }
                    )
                }
                else -> {}
            }
        }
    )
}

/**
 * Delegates to launchZaltetia with the same arguments.
 */
private fun openZaltetia(
    goalId: String,
    goalTitle: MutableState<String>,
    context: Context,
    viewModel: JallaTixViewModel
) {
    launchZaltetia(goalId, goalTitle, context, viewModel)
}

private fun launchZaltetia(
    goalId: String,
    goalTitle: MutableState<String>,
    context: Context,
    viewModel: JallaTixViewModel
) {
    // The goal is selected on the view model before navigating, so it is already set when the
    // zaltetia screen opens.
    viewModel.selectGoal(goalId)
    // The title is read when the button is clicked, so it is "" if the fetch has not finished yet.
    // The third argument is a fixed label for this page.
    val params = ZaltetiaFragmentParams(
        goalId,
        goalTitle.value,
        "Free Lessons Page"
    )
    // The context and params travel together as one Pair.
    SuperModule.navigate(Pair(context, params))
}
