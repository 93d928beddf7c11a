/*
 * Shows a goal's test series list. On first entry it asks the view model to load the page,
 * fetching the goal title first when none is given. It then follows the view model's state flow to
 * render the page, show a loading placeholder, or only log an error. The title lives in remembered
 * state, so a fetched title recomposes the heading. The heading is hidden while isLoading is true.
 */
package goal.testseries.ui

import android.app.Activity
import android.util.Log
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentManager
import app.educators.ui.HeadingBar
import app.zaltetia.RenderSelbeBexPage
import app.tags2.ArticleDetailPlaceholder
import app.testseries.viewmodel.SelbeBexListViewModel

@Composable
fun SelbeBexListScreen(
    viewModel: SelbeBexListViewModel,
    goalId: String,
    goalTitle: String,
    parentFragmentManager: FragmentManager,
    lightImage: String,
    darkImage: String,
    isLoading: Boolean
) {

    val context = LocalContext.current
    // The cast requires the composable to be hosted with an Activity as its context, since the
    // back action finishes that activity.
    val activity = context as Activity
    // The title is seeded from goalTitle only on first composition and is kept across
    // recompositions.
    var title by remember { mutableStateOf(goalTitle) }

    // Keyed on Unit, this runs once when the screen enters composition, not again if goalId or
    // goalTitle change later.
    LaunchedEffect(Unit) {
        // A blank title such as "  " also takes the fetch path.
        if (!goalTitle.isNullOrBlank()) {
            viewModel.getSelbeBexListPageData(goalId)
        } else {
            // No title was passed in, so load it from the goal summary first
            val data = viewModel.fetchGoalSummary(goalId)
            // What fetchGoalSummary returns becomes the title shown and stored on the view model.
            title = data
            // This is set before the page load is started.
            viewModel.goalTitle = title
            viewModel.getSelbeBexListPageData(goalId)
        }

    }
    Scaffold(
        topBar = {
            if(!isLoading) {
                // The heading appends " Test Series", so a title of "Physics" shows "Physics Test
                // Series".
                HeadingBar(
                    headingText = "$title Test Series",
                    onBackClick = { activity.finish() })
            }
        },
        content = {
            val state by viewModel.state.collectAsState()

            when (state) {
                is SelbeBexState.Data -> {
                    val data = (state as SelbeBexState.Data).selbeBexPageModel
                    // Data with no items leaves the content area empty.
                    if(data.items.isNotEmpty()) {
                        RenderSelbeBexPage(
                            viewModel,
                            data,
                            goalId,
                            title,
                            parentFragmentManager,
                            img = data.pitchImageLight,
                            pitchImg = data.pitchImageDark,
                        )
                        Log.d("TestSeries SUCCESS",data.toString())
                    }
                }

                is SelbeBexState.Error -> {
                    // Errors are only logged, and nothing is drawn in their place.
                    Log.d("TestSeries error",(state as SelbeBexState.Error).error.toString())
                }


                SelbeBexState.Loading -> {
                    Log.d("TestSeries Loading","LOADING")
                    ArticleDetailPlaceholder()
                }
            }
        }
    )
}
