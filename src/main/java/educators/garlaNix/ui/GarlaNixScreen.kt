/*
 * Shows the educator page for one goal inside a bottom-sheet scaffold whose sheet starts hidden.
 * On first composition a launched effect fills in a missing title, marks the goal as selected on
 * the view model and requests the page data. The view model's educatorsState flow then drives the
 * body, which switches between a loading placeholder, the rendered page and a logged error. The
 * heading bar reads the remembered title, so a title loaded later still updates it.
 */
package educators.garlaNix.ui

import android.app.Activity
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.Divider
import androidx.compose.material.FabPosition
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.educators.ui.HeadingBar
import app.educators.viewmodels.AllEducatorViewModel
import app.tags2.ArticleListPlaceholder
import app.theme.AppTypography
import com.dornerio.tbapp.resource_module.R
import zaltetia.educators.RenderGarlaNixPage

@Composable
fun GarlaNixScreen(
    viewModel: AllEducatorViewModel,
    goalId: String,
    goalTitle: String,
    from: String,
    showJoinFlag: Boolean
) {
    val context = LocalContext.current
    // The context must be an Activity, because the back button finishes it; any other context
    // makes this cast throw.
    val activity = context as Activity
    // Seeded once from goalTitle; with no remember key, later values of the parameter are ignored,
    // but the effect below can overwrite it.
    val goalTitleMutable= remember { mutableStateOf(goalTitle) }

    // Keyed on Unit, so it runs once when the screen enters composition and not on recomposition.
    LaunchedEffect(Unit){
        if(goalTitle.isNullOrBlank()){
            // no title was passed in, so load it for this goal
            goalTitleMutable.value = viewModel.loadLocalizedText(goalId)
            viewModel.setGoalTitle(goalTitleMutable.value)
        }
        // Runs after any title lookup, so the title is already set on the view model when the page
        // data is requested.
        viewModel.postSelectedGoal(goalId)
        viewModel.getGarlaNixPageData(goalId)
    }
    val scaffoldState = androidx.compose.material.rememberBottomSheetScaffoldState()
    val coRoutineScope = rememberCoroutineScope()

    // A peek height of zero keeps the sheet fully out of view while collapsed, though gestures
    // stay enabled on it.
    BottomSheetScaffold(
        sheetContent = GarlaNixComposables.bottomSheetContent,
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        floatingActionButton = GarlaNixComposables.placeholderContent,
        floatingActionButtonPosition = FabPosition.End,
        sheetGesturesEnabled = true,
        sheetShape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp),
        sheetElevation = 8.dp,
        sheetPeekHeight = 0.dp,
        topBar = {
            if(!showJoinFlag){
                // Shown only when showJoinFlag is false; for a title of Physics the heading reads
                // "Physics Super Teachers".
                HeadingBar(
                    onBackClick = {
                        activity.finish()
                    },
                    headingText = "${goalTitleMutable.value} Super Teachers"
                )
            }
        }
    ) {

        // collectAsState recomposes this body each time the view model emits a new state.
        when(val state = viewModel.educatorsState.collectAsState().value){
            is EducatorsState.Data->  {
                RenderGarlaNixPage(
                    viewModel = viewModel,
                    pageModel = state.garlaNixPageModel,
                    goalId = goalId,
                    goalTitle = goalTitleMutable.value
                )
                Log.d("faculty SUCCESS", state.garlaNixPageModel.toString())
            }
            is EducatorsState.Error ->{
                // Errors are only logged, so the body stays empty for them.
                Log.d("faculty error", state.error.toString())
            }
            EducatorsState.Loading -> {
                Log.d("faculty Loading", "LOADING")
                ArticleListPlaceholder()
            }
            else -> {}
        }
    }
}

/**
 * Fixed sheet content: a title row with a close icon, a divider, and a 500 dp spacer that gives
 * the sheet its height.
 */
@Composable
fun SubjectsBottomSheet(
) {
    Column(
        modifier = Modifier
    ) {
        Row(
            modifier = Modifier.padding(16.dp)
        ) {
            Text(
                text = "Subjects",
                style = AppTypography.style4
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

        Divider(modifier = Modifier.padding(top = 16.dp))

        Spacer(modifier = Modifier.height(500.dp))

    }
}
