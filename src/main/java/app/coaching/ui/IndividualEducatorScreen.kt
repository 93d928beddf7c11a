/*
 * Shows one educator's profile for a goal as a scrolling list under a top bar whose colours follow
 * the scroll position, and lets the user share that educator. The screen asks the view model to
 * load the educator once, then redraws from the view model's collected uiState; paging requests go
 * back through a callback to loadMoreCourses. The share button passes the current UI state to
 * shareEducator, which logs two analytics events and then opens the share sheet. The bar and icon
 * colours live in remembered state that only the nested-scroll connection writes.
 */
package app.coaching.ui

import android.app.Activity
import android.content.Context
import analytics.attributes.AddressState
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.SuperTeacherExploreShareEvent
import com.dornerio.tbapp.analytics.analytics_events.SuperTeacherExploreViewEvent
import educator.profile.viewmodel.IndividualEducatorViewModel
import educator.ui.IndividualEducatorPageUiState
import app.home2.SyriLinSharedViewModel
import app.booking.ui.RequestCallbackViewModel
import app.toast.ImageLoader
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ui.buttons.TbAppTopAppBar
import palette.DarkContentColor
import palette.LightContentColor
import palette.PrimaryColor
import share.SharingHelper
import theme.isSystemInDarkTheme

@OptIn(
    ExperimentalMaterialApi::class,
)
/**
 * Both educatorId and goalId must be non-null for anything to load or for the list to appear;
 * otherwise only the top bar (and any loader) is shown.
 */
@Composable
fun IndividualEducatorScreen(
    viewModel: IndividualEducatorViewModel,
    educatorId: String?,
    goalId: String?,
    from: String,
    obreDexLandingSharedViewModel: SyriLinSharedViewModel,
    requestCallbackViewModel: RequestCallbackViewModel,
    onClickWatchIntro: (videoUrl: String) -> Unit,
    onBuyNowClick: (String, String?) -> Unit,
    onBuyNowClickWithCoupon: (String, String, String) -> Unit,
) {
    // The cast throws if the composition's context is not an Activity; the activity is needed for
    // finish() on back navigation and as the Context for sharing.
    val activity = LocalContext.current as Activity
    val scaffoldState = rememberScaffoldState()

    // Keyed on Unit, so the load runs once when the screen enters composition; later changes to
    // the ids do not trigger a reload.
    LaunchedEffect(key1 = Unit) {
        if (educatorId != null && goalId != null) {
            viewModel.loadIndividualEducator(educatorId, goalId)
        }
    }

    val isDarkMode: Boolean = isSystemInDarkTheme()

    // Kept in remembered state so the scroll connection can change the colours and the bar and
    // share icon recompose with them.
    val topAppBarColor = remember { mutableStateOf(Color.Transparent) }
    val titleTextColor = remember { mutableStateOf(if (isDarkMode) LightContentColor else DarkContentColor) }

    val listState = rememberLazyListState()
    // Pixel offset within the first list item at which the bar turns solid.
    val maxColorChangeToFlingThreshold = 150
    val animationThreshold = 0

    // Keeps the top bar transparent while the list is near its top and gives it a solid colour once scrolled further
    val scrollToTopBehaviour = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Example: item 0 scrolled by 120 stays transparent, item 0 at 150 turns solid,
                // and any offset on item 1 or later is solid. Colours update only on scroll
                // events, not when the list first appears.
                if (listState.firstVisibleItemScrollOffset < maxColorChangeToFlingThreshold && listState.firstVisibleItemIndex == animationThreshold) {
                    topAppBarColor.value = Color.Transparent
                    titleTextColor.value = if (isDarkMode) LightContentColor else DarkContentColor
                } else {
                    topAppBarColor.value = PrimaryColor
                    titleTextColor.value = LightContentColor
                }

                // Consumes none of the scroll, so the list still receives the whole delta.
                return Offset.Zero
            }
        }
    }

    Scaffold(
        modifier = Modifier.nestedScroll(connection = scrollToTopBehaviour),
        scaffoldState = scaffoldState,
        snackbarHost = { scaffoldState.snackbarHostState },
    ) {
        // Reading the collected value here recomposes the Scaffold content on every uiState
        // emission.
        val individualEducatorUiState = viewModel.uiState.collectAsState().value

        Box {
            // Only an explicit true shows the loader.
            if (individualEducatorUiState.showLoading == true) LoadingScreen()
            if (educatorId != null && goalId != null) {
                CompositionLocalProvider(
                    LocalMaterialTypography provides null
                ) {
                    // The callback's first parameter shadows the outer educatorId; goalId is
                    // captured from the screen's arguments.
                    val callback: (String, String) -> Unit = { educatorId, coursesListSize ->
                        viewModel.loadMoreCourses(educatorId, goalId, coursesListSize)
                    }
                    RenderList(
                        viewModel,
                        individualEducatorUiState,
                        individualEducatorUiState.educatorCourses,
                        educatorId,
                        goalId,
                        listState,
                        from,
                        obreDexLandingSharedViewModel,
                        requestCallbackViewModel,
                        onClickWatchIntro,
                        onBuyNowClick,
                        onBuyNowClickWithCoupon,
                        callback
                    )
                }
            }

            // Declared last in the Box so it is drawn above the list, aligned to the top.
            TbAppTopAppBar(
                title = "",
                modifier = Modifier.align(Alignment.TopCenter),
                backgroundColor = topAppBarColor.value,
                elevation = 0.dp,
                contentColor = titleTextColor.value,
                actions = {
                    IconButton(onClick = {
                        shareEducator(
                            individualEducatorUiState, activity, "ExternalShareClicked", "share",
                            educatorId,
                        )
                    }) {
                        Icon(
                            Icons.Filled.Share,
                            null,
                            Modifier.padding(16.dp),
                            titleTextColor.value
                        )
                    }
                },
                onNavigationClick = {
                    activity.finish()
                }
            )
        }
    }
}

/**
 * Logs a view event, then a share event, then builds and opens the share; both events use the same
 * action and action type values.
 */
private fun shareEducator(
    educatorPageUiState: IndividualEducatorPageUiState,
    context: Context,
    action: String,
    actionType: String,
    educatorId: String?,
) {

    trackExploreView(educatorPageUiState, context, action, actionType)
    trackExploreShare(educatorPageUiState, context, action, actionType)
    shareEducatorProfile(educatorPageUiState, context, educatorId)
}

/**
 * AddressState fields are used as generic slots: address holds the action, city a "~"-joined label
 * with the educator and goal names, and zipCode the action type.
 */
private fun trackExploreShare(
    educatorPageUiState: IndividualEducatorPageUiState,
    context: Context,
    action: String,
    actionType: String,
) {
    val addressState = AddressState()
    addressState.address = action
    // Missing names are appended as the text "null" by string concatenation, e.g.
    // "ZalteTiaEducator~null~null".
    addressState.city = "ZalteTiaEducator~" + educatorPageUiState.facultyBio?.name + "~" + educatorPageUiState.goalMeta?.goalName
    addressState.zipCode = actionType
    Analytics.trackEvent(SuperTeacherExploreShareEvent(addressState, "specific_superteacher_explore_activity"), context)
}

/**
 * Builds the same AddressState as trackExploreShare but sends it as a
 * SuperTeacherExploreViewEvent.
 */
private fun trackExploreView(
    educatorPageUiState: IndividualEducatorPageUiState,
    context: Context,
    action: String,
    actionType: String,
) {
    val addressState = AddressState()
    addressState.address = action
    addressState.city = "ZalteTiaEducator~" + educatorPageUiState.facultyBio?.name + "~" + educatorPageUiState.goalMeta?.goalName
    addressState.zipCode = actionType
    Analytics.trackEvent(
        SuperTeacherExploreViewEvent(
            addressState,
            "specific_superteacher_explore_activity"
        ), context
    )
}

private fun shareEducatorProfile(
    educatorPageUiState: IndividualEducatorPageUiState,
    context: Context,
    educatorId: String?,
) {

    // A missing faculty name is appended as the text "null", since StringBuilder.append writes
    // null that way.
    val shareText = StringBuilder("Learn from the Best Super Teachers like ")
        .append(educatorPageUiState.facultyBio?.name)
        .append(" on Super Coaching by LearnHub.")
    // The ${"$"} template produces a literal dollar sign before deeplink_path; the path ends with
    // the goal id and the educator id, and either one renders as "null" when absent.
    shareText.append(" Click the link :- ")
        .append("https://link.learnhub.example/cGEYVDHEdpb?${"$"}deeplink_path=learnhub://tbapp/faculty/${educatorPageUiState.goalMeta?.goalId}/$educatorId")

    // The photo is passed through ImageLoader.getImageUrl only when facultyBio and its photo are
    // both present; otherwise imageUrl is null.
    val imageUrl = educatorPageUiState.facultyBio?.photo?.let { url ->
        ImageLoader.getImageUrl(url)
    }
    // An empty string is passed in place of a null image URL, so SharingHelper always receives a
    // non-null value.
    SharingHelper(context, imageUrl ?: "", shareText.toString())
}
