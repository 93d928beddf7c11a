/*
 * Builds the live-class goal screens in Jetpack Compose. ZalteTiaSection shows a scrolling list
 * with a theme-dependent banner and, when the page model has tags, a pinned tab row above a
 * tag-wise pager. The tab row and pager share one remembered selectedIndex. A bottom plan card is
 * overlaid when the purchase state carries a cheapest subscription, and it takes a coupon form
 * when an urgency-strip item is visible and a coupon code exists. AllCaltaZaSection is a smaller
 * variant with a heading, tabs and pager. Card clicks go through postZalteTiaExploredEvent before
 * the view model posts a join lead.
 */
package app.gallavex

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import app.goalstate.PromotionStateCache
import app.goalstate.CouponCache
import analytics.attributes.ZalteTiaEventAttributes
import coil.compose.rememberImagePainter
import coil.size.OriginalSize
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ZalteTiaEntityExploredEvent
import mitaro.PurchaseState
import app.course.helpers.SubscriptionPricing
import testseries.goal.TestSeriesLockedDialogFragmentUIModel
import goal.model.GoalAllCaltaZaPageModel as CaltaZaPageModel
import app.toast.resolveImageUrl
import ma0.AllCaltaZaTagWisePager
import goal.caltaza.viewmodel.GoalAllCaltaZaListViewModel
import o9.ScreenSetup
import allcourses.ui.TabRow
import allcourses.ui.trackCourseClick
import app.theme.shadowColor
import app.modifier.coloredShadow
import app.tags2.renderHeadingText
import androidx.compose.ui.text.AnnotatedString
import app.tags2.renderCouponPlanCard
import app.tags2.renderPlanCard

// Consumes no scroll before the child and claims the vertical part of every fling.
private val nestedScrollConnection = object : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset = Offset.Zero

    override suspend fun onPreFling(available: Velocity): Velocity = available.copy(x = 0f)
}

/**
 * The opt-in is needed for stickyHeader. currentTimeInMillis is used only as the background colour
 * of the outer Box. The LazyColumn is composed first, so the bottom card, drawn later in the same
 * Box, sits on top of it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
public fun ZalteTiaSection(
    viewModel: GoalAllCaltaZaListViewModel,
    pageModel: CaltaZaPageModel,
    goalId: String,
    goalTitle: String,
    parentFragmentManager: FragmentManager,
    currentTimeInMillis: Color = Color.Transparent
) {
    val context = LocalContext.current
    // This model is rebuilt on every recomposition from the current arguments. It supplies goalId
    // and goalTitle to click tracking and is also handed to the pager.
    val selbeBexDialogUiModel = TestSeriesLockedDialogFragmentUIModel(goalId, goalTitle, pageModel.purchaseState)
    // remember has no keys here, so the urgency-strip item is read from PromotionStateCache only
    // once, on first composition. Later cache changes are not seen while this composable stays in
    // composition.
    val itemsState by remember { mutableStateOf(PromotionStateCache.findComponentItem("goalPageUrgencyStrip")) }
    // This is also read once. If a different goalId arrives on a later recomposition, the coupon
    // is not fetched again.
    val goalCouponState by remember { mutableStateOf(CouponCache.getCouponForGoal(goalId)) }
    val remainingTimeInMillis by remember {
        // This is derived once from the coupon captured above. The value passed to the coupon card
        // is fixed at first composition and is not recomputed here.
        mutableStateOf(SubscriptionPricing.remainingCouponMillis(goalCouponState))
    }
    // The tab row and the pager both read and write this index, which starts at the first tag (0).
    var selectedIndex by remember { mutableStateOf(0) }
    val tagList = pageModel.tagList

    Box(modifier = Modifier.fillMaxSize().background(currentTimeInMillis)) {
        ScreenSetup(0)
        // The 120.dp bottom padding lets the end of the list scroll up past the area where the
        // bottom-aligned card overlaps the list.
        LazyColumn(
            modifier = Modifier.align(Alignment.TopCenter).fillMaxHeight(),
            state = rememberLazyListState(),
            contentPadding = PaddingValues(bottom = 120.dp)
        ) {
            item {
                val bannerModifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth()
                    .coloredShadow(MaterialTheme.colors.shadowColor, 0.12f, 3.dp, 8.dp, 4.dp, 0.dp)
                // The light or dark pitch image is chosen from the current theme's isLight flag.
                val imageUrl = resolveImageUrl(
                    if (MaterialTheme.colors.isLight) pageModel.pitchImageLight else pageModel.pitchImageDark
                )
                // OriginalSize asks Coil to load the image at its own pixel size instead of the
                // view's size. ContentScale.FillHeight then scales it to the available height.
                val painter = rememberImagePainter(data = imageUrl, builder = { size(OriginalSize) })
                Image(
                    painter = painter,
                    contentDescription = "",
                    modifier = bannerModifier,
                    contentScale = ContentScale.FillHeight
                )
            }
            // A null tagList drops both the tabs and the pager. An empty but non-null list still
            // renders them with no tabs.
            if (tagList != null) {
                // stickyHeader keeps the tab row pinned at the top once the banner scrolls away.
                stickyHeader {
                    TabRow(tabDataKeys = tagList, selectedIndex = selectedIndex) { index ->
                        if (selectedIndex != index) {
                            trackCourseClick(
                                tagList[index].tagName,
                                selbeBexDialogUiModel.goalId,
                                selbeBexDialogUiModel.goalTitle,
                                false,
                                context,
                                "ZalteTia All Live Classes"
                            )
                        }
                        // The index is assigned whether or not the tap was tracked.
                        selectedIndex = index
                    }
                }
                item {
                    // The pager follows selectedIndex and reports its own page changes through the
                    // callback. Only that callback calls viewModel.selectTag; a tab tap only moves
                    // the index.
                    AllCaltaZaTagWisePager(
                        viewModel,
                        parentFragmentManager,
                        selbeBexDialogUiModel,
                        tagList,
                        selectedIndex
                    ) { tagStatsModel, index ->
                        selectedIndex = index
                        viewModel.selectTag(tagStatsModel)
                    }
                }
            }
        }
        // Only a Success response carries the zalteTia data; any other state shows no bottom
        // card.
        if (pageModel.purchaseState is PurchaseState.Purchased) {
            pageModel.purchaseState.purchaseInfo.cheapestSubscriptionOfGoal?.let { zalteTia ->
                if (itemsState?.isVisible == true && goalCouponState?.code != null) {
                    // When shouldShowOldCost is true, the headline shows oldCost; otherwise it
                    // shows priceAndUnit.
                    val text: String =
                        if (!zalteTia.shouldShowOldCost) zalteTia.priceAndUnit else zalteTia.oldCost.toString()
                    val durationInMonths: String = zalteTia.currentCost.toString()
                    // With totalAmount 12 and billingPeriod "Months", this gives "Get 12 Months @
                    // Just".
                    val subTitle: String = "Get ${zalteTia.totalAmount} ${zalteTia.billingPeriod} @ Just"
                    renderCouponPlanCard(
                        text,
                        remainingTimeInMillis,
                        durationInMonths,
                        subTitle,
                        goalId,
                        goalTitle,
                        Modifier.align(Alignment.BottomCenter),
                        "ZalteTia Live Class",
                        showGradient = true,
                        coupon = goalCouponState
                    ) { gid, title ->
                        postZalteTiaExploredEvent(goalTitle, context, "JoinZalteTia", "JoinZalteTia")
                        // In the coupon case, the click logs the event, writes the coupon code
                        // into goalTitleLiveData, and only then posts the join lead.
                        viewModel.goalTitleLiveData.value = goalCouponState?.code
                        viewModel.postJoinGoalLead(goalId)
                    }
                } else {
                    val text: String =
                        if (!zalteTia.shouldShowOldCost) zalteTia.priceAndUnit else zalteTia.oldCost.toString()
                    // currentCost is passed as the card's discountedPrice. The card shows the
                    // subscription line only when shouldShowOldCost is true.
                    val durationInMonths: String = zalteTia.currentCost.toString()
                    val subTitle: String = "Get ${zalteTia.totalAmount} ${zalteTia.billingPeriod} @ Just"
                    renderPlanCard(
                        text,
                        goalId,
                        goalTitle,
                        Modifier.align(Alignment.BottomCenter),
                        screen = "ZalteTia Live Class",
                        showSubscription = zalteTia.shouldShowOldCost,
                        subscriptionText = subTitle,
                        discountedPrice = durationInMonths
                    ) { gid, title ->
                        postZalteTiaExploredEvent(goalTitle, context, "JoinZalteTia", "JoinZalteTia")
                        // This branch sets isLoadingState to true before posting the lead; the
                        // coupon branch does not.
                        viewModel.isLoadingState.value = true
                        viewModel.postJoinGoalLead(goalId)
                    }
                }
            }
        }
    }
}

/**
 * This renders nothing when tagList is null or empty. Otherwise it stacks a heading, tabs and the
 * pager in a column that shares selectedIndex. Unlike ZalteTiaSection, it sends no tracking on tab
 * taps and shows no bottom card.
 */
@Composable
public fun AllCaltaZaSection(
    viewModel: GoalAllCaltaZaListViewModel,
    pageModel: CaltaZaPageModel,
    goalId: String,
    goalTitle: String,
    parentFragmentManager: FragmentManager,
    currentTimeInMillis: Color = Color.Transparent
) {
    val selbeBexDialogUiModel = TestSeriesLockedDialogFragmentUIModel(goalId, goalTitle, pageModel.purchaseState)
    var selectedIndex by remember { mutableStateOf(0) }
    if (!pageModel.tagList.isNullOrEmpty()) {
        Column(modifier = Modifier.fillMaxSize().background(currentTimeInMillis)) {
            renderHeadingText(AnnotatedString("All Live Series"))
            // orEmpty supplies a non-null list to TabRow, which has already been checked as
            // non-empty above.
            TabRow(tabDataKeys = pageModel.tagList.orEmpty(), selectedIndex = selectedIndex) { index ->
                selectedIndex = index
            }
            AllCaltaZaTagWisePager(
                viewModel,
                parentFragmentManager,
                selbeBexDialogUiModel,
                pageModel.tagList.orEmpty(),
                selectedIndex
            ) { tagStatsModel, index ->
                selectedIndex = index
                // Tag selection reaches the view model only through the pager callback, as in
                // ZalteTiaSection.
                viewModel.selectTag(tagStatsModel)
            }
        }
    }
}

/**
 * The label joins a fixed prefix and the goal name with "~", e.g. goal "Physics" gives
 * "ZalteTiaCaltaZa~Physics".
 */
public fun postZalteTiaExploredEvent(goalName: String, context: Context, category: String, clickText: String) {
    val attributes = ZalteTiaEventAttributes()
    attributes.setCategory(category)
    attributes.setLabel("ZalteTiaCaltaZa~$goalName")
    attributes.setClickText(clickText)
    // Both card-click callers pass "JoinZalteTia" as both the category and the click text. The
    // event is sent under the name "zaltetia_entity_explored".
    Analytics.trackEvent(ZalteTiaEntityExploredEvent(attributes, "zaltetia_entity_explored"), context)
}
