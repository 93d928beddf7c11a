/*
 * Composes the page for a promoted lesson of a goal: an embedded video player on top, then a
 * scrolling list of the lesson's title, rating, coupon, educator and courses, with a buy button
 * and top bar laid over the page. Its data comes from feedbackViewModel, fetched once on entry and
 * read from courseStateFlow. Its flagStateFlow marks full screen, which hides the list, buy button
 * and top bar but keeps the video. Tapping the educator stores their id and opens a modal sheet
 * showing FacultyProfileBottomSheet, backed by goalViewModel. Rate, coupon and buy taps go back
 * through the callbacks, and course taps start DalteViaActivity.
 */
package garvinor.pitch

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.clickable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import app.coaching.ui.LoadingScreen
import app.courses.ui.CourseCard
import app.daltevia.ui.FacultyProfileBottomSheet
import app.daltevia.ui.VideoRating
import app.obredex.coupon.CouponContent
import app.ui.buttons.AppTopBar
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.GoalCourseModel
import com.dornerio.tbapp.tb_super.ui.course.miveRo.DalteViaActivity
import com.dornerio.video_module.videoPlayer.SimpleExoBundle
import educator.profile.viewmodel.EducatorProfileViewModel
import kotlinx.coroutines.launch
import mitaro.PurchaseState
import video.player.SimpleExoPlayerFragment
import viewmodels.DalteViaVideoViewModel

/**
 * The course pitch around a promoted free lesson of a goal: the lesson's video on top and, under
 * it, the lesson title, the rating row (while the learner has not rated it), the goal's discount
 * coupon, the educator (whose profile opens in a sheet), the educator's courses, and a buy strip
 * with the goal's cheapest plan. In full screen only the video is drawn.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun showCoursePitchContainer(
    feedbackViewModel: DalteViaVideoViewModel,
    goalViewModel: EducatorProfileViewModel,
    goalId: String,
    dalteViaId: String,
    entityId: String,
    promoEntityId: String?,
    childFragmentManager: FragmentManager,
    parentType: String,
    onClickWatchIntro: (String) -> Unit,
    onRateClick: (String?, Int) -> Unit,
    onBuyClick: (String, String) -> Unit,
    onBuyClickWithCoupon: (String, String, String) -> Unit,
) {
    // Loaded once when the page enters composition.
    LaunchedEffect(Unit) {
        // The ids pass straight to the view model, and promoEntityId may be null. The outcome is
        // not returned but published on courseStateFlow, which is read below.
        feedbackViewModel.fetchCourseDetails(promoEntityId, dalteViaId, entityId, goalId, parentType)
    }
    // collectAsState recomposes the page whenever the flow emits, so every branch below reads the
    // latest page state.
    val pageState = feedbackViewModel.courseStateFlow.collectAsState().value
    // True while the player is full screen. It removes the list, the buy button and the top bar,
    // leaving the video.
    val isFullscreen = feedbackViewModel.flagStateFlow.collectAsState().value
    val scope = rememberCoroutineScope()
    // The sheet starts hidden. This page shows it only from the educator row's click, and the
    // sheet's close callback hides it again.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // The educator the profile sheet opens on. It is null until an educator row is tapped and is
    // not reset when the sheet closes.
    val selectedEducatorId = remember { mutableStateOf<String?>(null) }
    // Empty while the state has no goal meta, so the buy and coupon callbacks may receive an empty
    // title.
    val goalTitle = pageState.goalMeta?.goalTitle ?: ""

    // The whole page is the sheet layout's content, so the scrim covers the video and the list
    // while the sheet is open.
    ModalBottomSheetLayout(
        sheetContent = {
            FacultyProfileBottomSheet(
                selectedEducatorId.value,
                goalId,
                goalViewModel,
                onClickWatchIntro,
                { gid, gname -> onBuyClick(gid, gname) },
                { scope.launch { sheetState.hide() } },
            )
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(14.dp),
        sheetBackgroundColor = Color.Transparent,
        scrimColor = Color(0xCC000000),
    ) {
        // Read here during composition so the course-card and back clicks, which run later, have a
        // context to start or finish an activity.
        val context = LocalContext.current
        // The Box lets the buy button and the top bar be aligned over the bottom and top of the
        // column.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background)
        ) {
            Column {
                // The player is first in the column and composed in every state, so the loading
                // and full-screen branches below never remove it.
                LessonVideo(
                    childFragmentManager,
                    dalteViaId,
                    parentType,
                    promoEntityId,
                    entityId,
                    Modifier
                        .fillMaxWidth()
                        .background(Color.Black)
                )
                // showLoading is nullable. Only true shows the loading screen; null or false falls
                // through to the list when not in full screen.
                if (pageState.showLoading == true) {
                    LoadingScreen()
                } else if (!isFullscreen) {
                    // The bottom padding keeps the last rows scrollable above the buy strip.
                    LazyColumn(contentPadding = PaddingValues(bottom = 150.dp)) {
                        // Each row is added only when its data is present. For example, a state
                        // with a title and courses but no coupon or educator gives the title, the
                        // spacer and the cards.
                        pageState.entityInfo?.title?.let { title ->
                            item {
                                Text(
                                    text = title,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(16.dp),
                                    color = MaterialTheme.colors.onSurface,
                                    style = MaterialTheme.typography.h6,
                                )
                            }
                        }
                        // showFeedbackComponent alone decides whether the rating row appears. A
                        // chosen rating goes to onRateClick together with the lesson title, which
                        // may be null.
                        if (pageState.showFeedbackComponent) {
                            item {
                                VideoRating(Modifier.padding(16.dp), feedbackViewModel) { rating ->
                                    onRateClick(pageState.entityInfo?.title, rating)
                                }
                            }
                        }
                        pageState.coupon?.let { couponModel ->
                            item {
                                CouponContent(
                                    modifier = Modifier.padding(16.dp),
                                    title = couponModel.title,
                                    offerText = couponModel.coupon.code,
                                    descriptionText = couponModel.description.orEmpty(),
                                    buttonText = "Claim",
                                ) {
                                    // Sends the coupon's own goal id and code along with the
                                    // page's goal title.
                                    onBuyClickWithCoupon(couponModel.coupon.goalId, goalTitle, couponModel.coupon.code)
                                }
                            }
                        }
                        pageState.educatorProfile?.let { educator ->
                            item {
                                Column(
                                    Modifier
                                        .fillMaxWidth()
                                        .clickable {
                                            // The profile sheet opens on this educator.
                                            selectedEducatorId.value = educator.id
                                            // show() suspends while the sheet animates, so it is
                                            // launched in the remembered scope rather than called
                                            // from the click handler.
                                            scope.launch { sheetState.show() }
                                        }
                                        .padding(16.dp)
                                ) {
                                    Text(
                                        text = educator.name.orEmpty(),
                                        color = MaterialTheme.colors.onSurface,
                                        style = MaterialTheme.typography.subtitle1,
                                    )
                                    // The designation line appears only when the educator has one.
                                    educator.designation?.let {
                                        Text(text = it, color = MaterialTheme.colors.onSurface, style = MaterialTheme.typography.body2)
                                    }
                                }
                            }
                        }
                        // The spacer is added whenever the course list is non-null, so an empty
                        // list still leaves a 16dp gap.
                        pageState.courses?.let { courses ->
                            item { Spacer(Modifier.height(16.dp)) }
                            // Each card opens its course in DalteViaActivity under the same goal,
                            // and a null course id is passed as an empty string.
                            items(courses) { course ->
                                CourseCard(
                                    GoalCourseModel(
                                        courseId = course.id,
                                        title = course.titles,
                                        imgUrl = course.logo,
                                        totalClass = course.videoCount,
                                        goalId = goalId
                                    ),
                                    Modifier.padding(start = 16.dp, end = 16.dp),
                                    onClick = {
                                        DalteViaActivity.start(context, course.id.orEmpty(), goalId, "ZalteTia Free Lesson")
                                    },
                                )
                            }
                        }
                    }
                }
            }
            val purchaseState = pageState.purchaseState
            // The buy button needs purchaseState to be PurchaseState.Purchased with a cheapest
            // subscription of the goal. Any other state, or none, leaves the button out.
            val plan = (purchaseState as? PurchaseState.Purchased)?.purchaseInfo?.cheapestSubscriptionOfGoal
            if (!isFullscreen && plan != null) {
                Button(
                    onClick = { onBuyClick(goalId, goalTitle) },
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(16.dp),
                ) {
                    Text(text = "Get ${plan.priceAndUnit}")
                }
            }
            // The top bar has no title and a transparent background so the video shows through.
            // Its back action finishes the host only when the context is an Activity.
            if (!isFullscreen) {
                AppTopBar(
                    "",
                    Modifier.align(Alignment.TopCenter),
                    Color.Transparent,
                    elevation = 0.dp,
                    onNavigationClick = { (context as? Activity)?.finish() },
                )
            }
        }
    }
}

/** The lesson's video, played by the app's player fragment in a container of its own. */
@Composable
private fun LessonVideo(
    fragmentManager: FragmentManager,
    courseId: String,
    parentType: String,
    lessonId: String?,
    entityId: String,
    modifier: Modifier,
) {
    // remember keeps one player fragment across recompositions. Its bundle captures the ids from
    // the first composition, so later changes to them don't reach the player.
    val playerFragment = remember {
        SimpleExoPlayerFragment.newInstance(Bundle().apply {
            putParcelable(
                "video_player_bundle_new",
                SimpleExoBundle(courseId, parentType, lessonId ?: "", entityId, null, true, false, false, true, false)
            )
        })
    }
    // The factory runs once for this AndroidView: it builds the container, gives it an id and
    // commits the player fragment into it.
    AndroidView(
        factory = { context ->
            FrameLayout(context).apply {
                // A generated id gives replace a distinct container to target. The commit is
                // asynchronous, so the fragment is attached after the factory returns, not inside
                // it.
                id = ViewCompat.generateViewId()
                fragmentManager.commit { replace(id, playerFragment, "CoursePitchVideo") }
            }
        },
        modifier = modifier,
    )
}
