/*
 * Loads one course's details once, shows them under a transparent top bar, and opens an educator
 * profile in a modal bottom sheet. DalteViaScreen owns the shared state: the sheet state, the id
 * for the sheet in searchText, the top bar colour and the list scroll state. It passes all of
 * these to MiveRoContent, which draws the loading overlay, the details page and the top bar. A
 * nested scroll connection recolours the bar as the list moves, while callbacks from the details
 * page store an id and show the sheet. The sheet's close button hides the sheet, and back on the
 * bar finishes the hosting Activity.
 */
package app.daltevia.ui

import android.app.Activity
import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import app.coaching.ui.LoadingScreen
import app.theme.AppColors
import app.ui.buttons.AppTopBar
import app.booking.ui.RequestCallbackViewModel
import app.home2.SyriLinSharedViewModel
import app.daltevia.state.DalteViaUiState
import mivero.DalteViaViewModel
import educator.profile.viewmodel.EducatorProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * No details load unless both goalId and courseId are non-null, because the one-time fetch below
 * is skipped if either is missing.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DalteViaScreen(
    goalId: String?,
    courseId: String?,
    fragmentManager: FragmentManager,
    viewModel: DalteViaViewModel,
    educatorProfileViewModel: EducatorProfileViewModel,
    subTitle: String?,
    obreDexLandingSharedViewModel: SyriLinSharedViewModel,
    requestCallbackViewModel: RequestCallbackViewModel,
    onClickWatchIntro: (String) -> Unit,
    onBuyNowClick: (String , String) -> Unit,
    onBuyNowClickWithCoupon: (courseId : String, variantId : String, couponCode : String) -> Unit


    ) {

    val context = LocalContext.current
    var scaffoldState = rememberScaffoldState()
    // Keyed on Unit, this runs once when the screen enters composition, so later changes to goalId
    // or courseId do not trigger a new fetch.
    LaunchedEffect(Unit) {
        goalId?.let {
            courseId?.let {
                // The inner it is courseId, so the call receives courseId first and goalId second.
                viewModel.getDalteViaDetails(it, goalId)
            }
        }
    }
    val uiState by viewModel.uiState.collectAsState()

    val coroutineScope = rememberCoroutineScope()

    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )
    // Holds the id passed to FacultyProfileBottomSheet as facultyId. It stays null until the
    // details page callback sets it just before the sheet is shown.
    var searchText= remember { mutableStateOf<String?>(null) }
    // Written by the scroll connection and read by MiveRoContent as the top bar's container
    // colour.
    var color = remember { mutableStateOf(Color.Transparent) }

   val listState = rememberLazyListState()
    // The top bar stays transparent while the list is near its top, else it takes the theme colour
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Index 0 at offset 120 gives Transparent, index 0 at offset 150 gives color46,
                // and index 1 at any offset gives color46. The check runs before each scroll delta
                // is applied, so it reflects the position from before that delta.
                if (listState.firstVisibleItemScrollOffset < 150 && listState.firstVisibleItemIndex == 0) {
                    color.value = Color.Transparent

                } else {
                    color.value = AppColors.color46
                }
                Log.d("STATE", listState.firstVisibleItemScrollOffset.toString())
                Log.d("STATE_POS", listState.firstVisibleItemIndex.toString())

                // Returning zero consumes nothing, so the list still receives the whole scroll.
                return Offset.Zero
            }
        }
    }

    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(14.dp),
        sheetBackgroundColor = Color.Transparent,
        scrimColor = Color(0xCC000000),
        sheetContent = {
            FacultyProfileBottomSheet(
                facultyId = searchText.value,
                courseId = courseId,
                viewModel = educatorProfileViewModel,
                onClickWatchIntro = onClickWatchIntro,
                onBuyNowClick = onBuyNowClick,
                onCloseClick = {coroutineScope.launch {
                    // hide() is a suspend call that animates the sheet away, so it must run inside
                    // a coroutine from the remembered scope.
                    coroutineScope.launch {
                        sheetState.hide()
                    }
                } }
            )

        }
    ) {
        // The top bar slot is left empty because MiveRoContent overlays its own bar, which lets
        // the list scroll beneath it.
        Scaffold(
            topBar = {
            }, scaffoldState = scaffoldState,
            // Replaces the default host, so no snackbar is drawn
            snackbarHost = { scaffoldState.snackbarHostState },
            modifier= Modifier.nestedScroll(nestedScrollConnection)) {

            // These arguments are positional and must stay in MiveRoContent's parameter order. The
            // finish lambda casts the context to Activity, so it throws if the composition is not
            // hosted by an Activity.
            MiveRoContent(
                modifier = Modifier,
                uiState, color, goalId, viewModel, courseId, listState,
            fragmentManager, obreDexLandingSharedViewModel,requestCallbackViewModel, onBuyNowClickWithCoupon,onBuyNowClick, subTitle, searchText,coroutineScope,sheetState, viewModel::enrollCourse
               ,{(context as Activity).finish()}
                )
        }
    }

}

/**
 * Stacks its children in a Box in drawing order, so later children draw over earlier ones.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun MiveRoContent(
    modifier: Modifier,
    uiState: DalteViaUiState,
    color: MutableState<Color>,
    goalId: String?,
    viewModel: DalteViaViewModel,
    courseId: String?,
    listState: LazyListState,
    fragmentManager: FragmentManager,
    dalteViaSharedViewModel: SyriLinSharedViewModel,
    requestCallbackViewModel: RequestCallbackViewModel,
    onBuyNowClickWithCoupon: (courseId : String, variantId : String, couponCode : String) -> Unit,
    onBuyNowClick: (String , String) -> Unit,
    subTitle: String?,
    searchText: MutableState<String?>,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    EnrollCourse: (String) -> Unit,
    finish: () -> Unit
) {


    Box(
        modifier = modifier
    ) {
        // The overlay does not replace the page: if a page model is already present while loading,
        // both are drawn.
        if (uiState.showLoading == true) {
            LoadingScreen()
        }
        uiState.dalteViaPageUiModel?.let {
            // The details page appears only when both the page model and goalId are non-null.
            goalId?.let { it1 ->

                DalteViaDetailsPage(
                    it,
                    it1,
                    listState,
                    fragmentManager,
                    subTitle?:"",
                    viewModel,
                    dalteViaSharedViewModel,
                    requestCallbackViewModel,
                    onBuyNowClick,
                    EnrollCourse,
                    {//search bar click
                        // Here it is this lambda's own String parameter, not the page model from
                        // the outer let.
                        searchText.value = it
                        coroutineScope.launch {

                            coroutineScope.launch {
                                sheetState.show()
                            }

                        }
                    },
                    {
                        // courseId must be non-null when this callback fires, or the !! throws a
                        // NullPointerException.
                        viewModel.postSuperFAQClicked(courseId!!)
                    },
                    onBuyNowClickWithCoupon

                )
            }
        }

        // Drawn last, the bar sits above both the loading screen and the page. Its colour comes
        // from the scroll connection's state.
        AppTopBar.TopAppBar(
            titleText = "",
            modifier = Modifier.align(Alignment.TopCenter),
            containerColor = color.value,
            verticalPadding = 0.dp,

            onBack = {
                finish()

            }
        )

    }
}
