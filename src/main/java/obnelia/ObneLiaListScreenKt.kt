/*
 * Composable screen that, on first composition, loads the list for goalId through the view model,
 * first fetching a subject name when the given title is blank. It then draws a scaffold whose body
 * follows the view model's state flow: Data renders the goal page, Loading shows a placeholder,
 * and Error is only logged. The heading bar appears only when showPractiseTopBar is false, and its
 * back action finishes the hosting activity.
 */
package obnelia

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
import practice.state.ObneLiaListViewModel

@Composable
fun ObneLiaListScreen(
    viewModel: ObneLiaListViewModel,
    goalId: String,
    goalTitle: String,
    parentFragmentManager: FragmentManager,
    lightImage: String,
    darkImage: String,
    selectedFilterKey: String,
    showPractiseTopBar: Boolean
) {

    // Throws ClassCastException if the screen is hosted by a context that is not an Activity; the
    // Activity is needed so back can finish it.
    val context = LocalContext.current as Activity


    // Kept as state so the heading bar recomposes when a fetched name replaces a blank title.
    val goalTitleState = remember { mutableStateOf(goalTitle) }

    // The Unit key runs this once per entry into composition, so a later change of goalId does not
    // reload.
    LaunchedEffect(Unit) {
        if (goalTitle.isNullOrBlank() || goalTitle.isNullOrEmpty()) {
            // The fetched name is written to the view model before the list load starts.
            goalTitleState.value = viewModel.fetchSubjectName(goalId)
            viewModel.goalTitle = goalTitleState.value
            viewModel.loadObneLiaList(goalId)
        } else viewModel.loadObneLiaList(goalId)
    }


    val scaffoldState = rememberScaffoldState()

    val coroutineScope = rememberCoroutineScope() // Remember coroutine scope

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        topBar = {
            if (!showPractiseTopBar)
                HeadingBar(
                    headingText = "${goalTitleState.value} Practice Questions",
                    onBackClick = {
                        context.finish()
                    }
                )

        },
        backgroundColor = Color(0xAA606060)
    ) { paddingValues ->

        val uiState = viewModel.obneLiaListState.collectAsState()
        // Exhaustive over the sealed state, so adding a state subtype requires a branch here.
        when (val state = uiState.value) {
            is ObneLiaListState.Data -> {
                renderGoalPage(
                    viewModel,
                    state.obneLiaListPageModel,
                    goalId,
                    goalTitleState.value,
                    parentFragmentManager,
                    selectedFilterKey,
                )
                Log.d("faculty SUCCESS", state.obneLiaListPageModel.toString())
            }

            is ObneLiaListState.Error -> {
                Log.d("faculty error", state.error.toString())
            }

            ObneLiaListState.Loading -> {
                // Loading UI
                Log.d("faculty Loading", "LOADING")
                ArticleDetailPlaceholder()
            }
        }
    }
}
