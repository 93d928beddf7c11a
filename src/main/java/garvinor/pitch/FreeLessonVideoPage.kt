/*
 * Builds a free lesson screen that shows a video player above a scrolling list of lesson details,
 * and lets the user open a faculty profile sheet or buy a plan. The video comes from a player
 * fragment kept alive across recompositions and hosted inside an AndroidView through the given
 * FragmentManager. The page overload asks the view model to load course details once, then redraws
 * from its uiState and isInPiPMode flows. In picture-in-picture mode only the player is drawn.
 * Otherwise the details list, a bottom buy strip and a top bar are shown. Buy, rate and
 * watch-intro actions are passed up through callbacks rather than handled here.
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
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import buynow.BuyNowStrip
import buynow.BuyNowStripWithCoupon
import app.coaching.ui.LoadingScreen
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.GoalCourseModel
import com.dornerio.tbapp.tb_super.ui.course.miveRo.DalteViaActivity
import com.dornerio.video_module.videoPlayer.SimpleExoBundle
import app.ui.buttons.AppTopBar
import we0.isDarkTheme
import coupon.CouponContent
import coupontimer.CouponTimerUtil
import app.courses.ui.CourseCard
import educator.profile.viewmodel.EducatorProfileViewModel
import app.educators.ui.EducatorCard
import freelesson.FreeLessonViewModel
import app.goalstate.AppPreferences
import app.goalstate.PromotionStateCache
import kotlinx.coroutines.launch
import app.accordion.DottedLine
import mitaro.PurchaseState
import app.daltevia.ui.FacultyProfileBottomSheet
import daltevia.RatingStar
import theme.darkDividerColor
import theme.educatorSectionColor
import theme.headerTextStyle
import theme.lightDividerColor
import theme.topBarIconColor
import video.player.SimpleExoPlayerFragment

/**
 * Hosts the player fragment in a FrameLayout with a newly generated view id, swapping it in under
 * the fixed tag "FreeLessonVideo". The isRateEnabled parameter is accepted here but not read.
 */
@Composable
fun FreeLessonVideoPlayer(
    fragmentManager: FragmentManager,
    entityId: String,
    courseId: String,
    parentId: String?,
    parentType: String,
    isInPiP: Boolean,
    modifier: Modifier = Modifier,
    isRateEnabled: Boolean,
) {
    // The fragment and its bundle are created only on the first composition, because remember has
    // no keys. Later changes to isInPiP or the ids do not rebuild the player here.
    val playerFragment = remember {
        SimpleExoPlayerFragment.newInstance(buildVideoBundle(entityId, courseId, parentId, parentType, isInPiP))
    }
    AndroidView(
        factory = { context ->
            val containerId = ViewCompat.generateViewId()
            FrameLayout(context).apply {
                // Drop a player left over from an earlier composition before attaching this one
                val existing = fragmentManager.findFragmentByTag("FreeLessonVideo")
                // Only one fragment with this tag is meant to be live. A leftover from an earlier
                // AndroidView would otherwise stay in the FragmentManager next to the new one.
                if (existing != null) {
                    fragmentManager.beginTransaction().remove(existing).commit()
                }
                // The id must be set before the transaction runs. A commit is asynchronous, so it
                // runs after this FrameLayout is returned and attached, and the manager then finds
                // the container by this id.
                id = containerId
                fragmentManager.commit {
                    replace(containerId, playerFragment, "FreeLessonVideo")
                }
            }
        },
        modifier = modifier,
    )
}

/**
 * Screen entry point. It wires the view model state, the educator profile sheet and the purchase
 * callbacks around the player overload above.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FreeLessonVideoPlayer(
    viewModel: FreeLessonViewModel,
    educatorProfileViewModel: EducatorProfileViewModel,
    goalId: String?,
    courseId: String,
    entityId: String,
    parentId: String?,
    parentType: String,
    fragmentManager: FragmentManager,
    isRateEnabled: Boolean,
    onClickWatchIntro: (String) -> Unit,
    onRateClick: (String?, Int) -> Unit,
    onBuyClick: (String, String) -> Unit,
    onBuyClickWithCoupon: (String, String, String) -> Unit,
) {
    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()
    // The sheet starts hidden and is only expanded from an educator card click.
    val modalSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Stays null until an educator card is tapped. The sheet content reads it to know which
    // profile to show.
    val selectedEducatorId = remember { mutableStateOf<String?>(null) }

    // Keyed on Unit, so the load runs once when the screen enters composition. It is not repeated
    // if goalId or the other arguments change later.
    LaunchedEffect(Unit) {
        viewModel.getCourseDetails(goalId, courseId, entityId, parentId, parentType)
    }

    // Reading .value subscribes this composable, so every new emission from uiState or isInPiPMode
    // causes a recomposition.
    val pageState = viewModel.uiState.collectAsState().value
    val isInPiP: Boolean = viewModel.isInPiPMode.collectAsState().value
    // Read from the cache once and held for the life of this composition. Later changes to the
    // cache are not picked up here.
    val goalStripState by remember { mutableStateOf(PromotionStateCache.getCachedGoalId("goalPageUrgencyStrip")) }
    // Keyed on the coupon, so the timer value is recomputed when the coupon arrives or changes.
    val couponTimerMillis by remember(pageState.coupon?.coupon) {
        // The remaining time is read when the coupon changes and is then held fixed. Nothing in
        // this code refreshes it as time passes.
        mutableStateOf(CouponTimerUtil.getRemainingCouponMillis(pageState.coupon?.coupon))
    }

    ModalBottomSheetLayout(
        sheetContent = {
            FacultyProfileBottomSheet(
                selectedEducatorId.value,
                goalId,
                educatorProfileViewModel,
                onClickWatchIntro,
                { gid, gname -> onBuyClick(gid, gname) },
                {
                    // Runs the hide animation in a coroutine, because hide is a suspending call
                    // and this callback is not.
                    scope.launch {
                        scope.launch { modalSheetState.hide() }
                    }
                },
            )
        },
        sheetState = modalSheetState,
        sheetShape = RoundedCornerShape(14.dp),
        sheetBackgroundColor = Color.Transparent,
        scrimColor = Color(0xCC000000),
    ) {
        // The Box stacks its children. The content Column comes first, then the buy strip and top
        // bar, which are drawn over it and aligned to the bottom and top.
        Scaffold(
            scaffoldState = scaffoldState,
            snackbarHost = { scaffoldState.snackbarHostState },
        ) {
            val context = LocalContext.current
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.background)
            ) {
                Column {
                    // Calls the fragment-hosting overload, picked by its argument list. The player
                    // stays at the top of the Column in every state, including loading and
                    // picture-in-picture.
                    FreeLessonVideoPlayer(
                        fragmentManager,
                        entityId,
                        courseId,
                        parentId,
                        parentType,
                        isInPiP,
                        Modifier
                            .fillMaxWidth()
                            .background(Color.Black),
                        isRateEnabled,
                    )
                    // isLoading is compared with true, so a null value counts as not loading and
                    // the list is shown.
                    if (pageState.isLoading == true) {
                        LoadingScreen()
                    } else {
                        // In picture-in-picture only the player is left visible. The details list
                        // is skipped entirely.
                        if (!isInPiP) {
                            // The bottom padding lets the last items scroll up from under the buy
                            // strip, which overlays the bottom of the Box.
                            LazyColumn(contentPadding = PaddingValues(bottom = 150.dp)) {
                                // Each section is added only when its data is non-null. An empty
                                // page state therefore gives an empty list, not placeholders.
                                pageState.lessonInfo?.title?.let { title ->
                                    item {
                                        Surface {
                                            Text(
                                                text = title,
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .padding(16.dp),
                                                color = MaterialTheme.colors.onSurface,
                                                textAlign = TextAlign.Start,
                                                style = headerTextStyle,
                                            )
                                        }
                                    }
                                }
                                // The rating stars share the same list item as the dotted divider
                                // under them, so the two always appear together.
                                if (pageState.showRating) {
                                    item {
                                        // Passes the lesson title along with the chosen rating.
                                        // The title may be null if lessonInfo has not loaded.
                                        RatingStar(Modifier.padding(16.dp), viewModel) { rating ->
                                            onRateClick(pageState.lessonInfo?.title, rating)
                                        }
                                        Box(
                                            Modifier
                                                .padding(start = 16.dp, end = 16.dp)
                                                .height(1.dp)
                                                .fillMaxWidth()
                                                .background(
                                                    if (isDarkTheme()) darkDividerColor else lightDividerColor,
                                                    DottedLine(10.dp)
                                                )
                                        )
                                    }
                                }
                                // The coupon card's buy action sends the coupon's own goalId and
                                // code. If goalInfo is missing, the goal title falls back to an
                                // empty string.
                                pageState.coupon?.let { couponModel ->
                                    item {
                                        val name = AppPreferences.getName()
                                        CouponContent(name, couponTimerMillis, couponModel) {
                                            onBuyClickWithCoupon(
                                                couponModel.coupon.goalId,
                                                pageState.goalInfo?.goalTitle ?: "",
                                                couponModel.coupon.code
                                            )
                                        }
                                    }
                                }
                                pageState.educators?.let { educators ->
                                    item { Spacer(Modifier.height(16.dp)) }
                                    item {
                                        // A tap stores the educator id first and then expands the
                                        // sheet. This way FacultyProfileBottomSheet recomposes
                                        // with the new id as it opens.
                                        EducatorCard(
                                            educators,
                                            goalId,
                                            Modifier.padding(start = 16.dp, end = 16.dp),
                                            educatorSectionColor,
                                            "ZalteTia Free Lesson",
                                        ) { educatorid, from ->
                                            selectedEducatorId.value = educatorid
                                            scope.launch {
                                                modalSheetState.animateTo(ModalBottomSheetValue.Expanded)
                                            }
                                        }
                                    }
                                }
                                pageState.courses?.let { courses ->
                                    item { Spacer(Modifier.height(16.dp)) }
                                    // Course ids are used as LazyColumn keys, and Compose rejects
                                    // duplicate keys. Two courses with the same id in this list
                                    // would fail at runtime.
                                    items(courses, key = { course -> course.id }) { course ->
                                        CourseCard(
                                            GoalCourseModel(
                                                course.id,
                                                course.title,
                                                course.image,
                                                "",
                                                course.subtitle,
                                                course.tag,
                                                goalId ?: ""
                                            ),
                                            Modifier.padding(start = 16.dp, end = 16.dp, bottom = 0.dp),
                                            pageState.goalInfo?.goalTitle ?: "",
                                            onClick = {
                                                DalteViaActivity.start(
                                                    context,
                                                    course.id,
                                                    goalId ?: "",
                                                    "FreeLessonVideoPage"
                                                )
                                            },
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // All three checks must pass before the strip is drawn. The success-state and null
                // checks are what let the next line read data.cheapestSubscription without null
                // handling.
                if (!isInPiP &&
                    pageState.purchaseState is PurchaseState.Success &&
                    pageState.purchaseState.data?.cheapestSubscription != null
                ) {
                    val plan = pageState.purchaseState.data.cheapestSubscription
                    // The coupon strip needs the cached urgency strip to be visible and a coupon
                    // code to be present. Because of the code check, pageState.coupon.coupon can
                    // be read directly below.
                    if (goalStripState?.isVisible == true && pageState.coupon?.coupon?.code != null) {
                        // A free plan shows its freeLabel instead of a price. For example, with
                        // isFree false, price 499 and duration 3 "months", the strip reads price
                        // "499" and title "Get 3 months @ Just".
                        val price = if (plan.isFree) plan.freeLabel else plan.price.toString()
                        val originalPrice = plan.originalPrice.toString()
                        val stripTitle = "Get ${plan.duration} ${plan.durationUnit} @ Just"
                        BuyNowStripWithCoupon(
                            price,
                            couponTimerMillis,
                            originalPrice,
                            stripTitle,
                            pageState.goalInfo?.goalId,
                            pageState.goalInfo?.goalTitle,
                            Modifier.align(Alignment.BottomCenter),
                            "ZalteTia Free Lesson",
                            showCoupon = true,
                            coupon = pageState.coupon.coupon,
                            onBuyClick = { gid, goalName ->
                                onBuyClickWithCoupon(gid, goalName, pageState.coupon.coupon.code)
                            },
                        )
                    } else {
                        val price = if (plan.isFree) plan.freeLabel else plan.price.toString()
                        val originalPrice = plan.originalPrice.toString()
                        val stripTitle = "Get ${plan.duration} ${plan.durationUnit} @ Just"
                        // Free plans show no struck-through original price. Paid plans always show
                        // originalPrice next to the price.
                        val showStrikePrice = !plan.isFree
                        BuyNowStrip(
                            price,
                            pageState.goalInfo?.goalId,
                            pageState.goalInfo?.goalTitle,
                            Modifier.align(Alignment.BottomCenter),
                            screen = "ZalteTia Free Lesson",
                            showStrikePrice = showStrikePrice,
                            title = stripTitle,
                            strikePrice = originalPrice,
                            onBuyClick = { gid, title -> onBuyClick(gid, title) },
                        )
                    }
                }
                // Drawn last so the back button sits over the player. The click casts the
                // composition's context to Activity, which only works when the screen is hosted
                // directly in an Activity.
                if (!isInPiP) {
                    AppTopBar(
                        "",
                        Modifier.align(Alignment.TopCenter),
                        Color.Transparent,
                        elevation = 0.dp,
                        iconColor = topBarIconColor,
                        navigationIcon = { Icon(Icons.Filled.ArrowBack, contentDescription = null) },
                        onNavigationClick = { (context as Activity).finish() },
                    )
                }
            }
        }
    }
}

/**
 * Packs the player arguments into a SimpleExoBundle under the key "video_player_bundle_new" for
 * SimpleExoPlayerFragment.newInstance.
 */
private fun buildVideoBundle(
    entityId: String?,
    courseId: String?,
    parentId: String?,
    parentType: String,
    isInPiP: Boolean,
): Bundle {
    // A null courseId or entityId throws at the !! here. A null parentId is passed on as an empty
    // string. The positional flags are passed through unchanged, with isInPiP last.
    val bundle = SimpleExoBundle(
        courseId!!,
        parentType,
        parentId ?: "",
        entityId!!,
        null,
        true,
        false,
        false,
        true,
        isInPiP,
    )
    return Bundle().apply {
        putParcelable("video_player_bundle_new", bundle)
    }
}
