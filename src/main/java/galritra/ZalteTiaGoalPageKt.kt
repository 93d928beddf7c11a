/*
 * Renders a goal page in Compose: a header image picked by the current theme, then a sticky tag
 * tab row and a tag-wise pager inside a LazyColumn, with a plan card laid over the bottom of the
 * enclosing Box. The tab row and pager share one remembered selectedIndex; tab clicks and pager
 * page changes both write it, and both read it back on recomposition. The plan card appears only
 * when the page model's purchase state is PurchaseState.Purchased and carries a cheapest
 * subscription. It is either the plain card or the coupon card, and both buy actions post an
 * explored event and then call viewModel.joinGoalLead.
 */
package galritra

import allcourses.ui.TabRow
import allcourses.ui.trackCourseClick
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import coil.compose.rememberImagePainter
import coil.size.OriginalSize
import mitaro.PurchaseState
import app.goalstate.PromotionStateCache
import app.goalstate.CouponCache
import app.toast.ensureHttpScheme
import testseries.goal.TestSeriesLockedDialogFragmentUIModel
import app.modifier.coloredShadow
import app.pellenex.GalriTraListPageModel
import drariro.goal.viewmodel.GalriTraListViewModel
import app.tags2.renderCouponPlanCard
import app.tags2.renderPlanCard
import app.course.helpers.SubscriptionPricing
import app.drariro.DrariRoTagWisePager
import app.gallavex.postZalteTiaExploredEvent
import app.theme.shadowColor

/**
 * Goal page for ZalteTia notes: a themed header image, the tag filter and the tag stats
 * list, plus, while the goal is locked, a plan card pinned to the bottom (the coupon variant
 * when the urgency strip is visible and a coupon code is available).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GoalPageScreen(
    viewModel: GalriTraListViewModel,
    pageModel: GalriTraListPageModel,
    goalId: String,
    goalTitle: String,
    parentFragmentManager: FragmentManager,
    lightImage: String,
    darkImage: String,
    selectedFilterKey: String
) {
    Box(modifier = Modifier.fillMaxSize()) {
        val context = LocalContext.current
        val tagsList = pageModel.tagsList
        val eagerRenewState = pageModel.purchaseState
        // Bundles the goal id, title and purchase state for the pager; its goalId is also what
        // both buy callbacks send with their explored event.
        val renewStateieagerRenewState = TestSeriesLockedDialogFragmentUIModel(
            goalId, goalTitle, eagerRenewState
        )
        // Starts on the tag whose tagId equals selectedFilterKey, or 0 when tagsList is null or
        // has no match (indexOfFirst gives -1). Example: tags with ids A, B, C and key "B" give 1,
        // and key "Z" gives -1, then 0. remember has no keys, so a later change of
        // selectedFilterKey does not reset the tab.
        var selectedIndex by remember {
            val initialIndex = tagsList?.indexOfFirst { it.tagId == selectedFilterKey } ?: 0
            val safeIndex = if (initialIndex == -1) 0 else initialIndex
            mutableStateOf(safeIndex)
        }
        // The urgency strip component is read from PromotionStateCache once, when this composable
        // enters composition, and is not read again on recomposition.
        val cheapestSubscription by remember {
            mutableStateOf(
                PromotionStateCache.findComponentItem("goalPageUrgencyStrip")
            )
        }
        // Kept in a MutableState so the card choice and the coupon buy callback read the same
        // coupon through couponState.value.
        val couponState = remember { mutableStateOf(CouponCache.getCouponForGoal(goalId)) }
        // Holds the remaining coupon time in milliseconds, computed once from the coupon found at
        // first composition; it is handed to renderCouponPlanCard as is.
        val expired by remember {
            mutableStateOf(SubscriptionPricing.remainingCouponMillis(couponState.value))
        }
        // The 120.dp bottom padding lets the last items scroll above the plan card drawn at
        // BottomCenter over this list.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.TopCenter),
            contentPadding = PaddingValues(bottom = 120.dp)
        ) {
            item {
                // Applies the same 16.dp on every side, then full width, then a coloured shadow in
                // the theme's shadow colour.
                val imageModifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth()
                    .coloredShadow(MaterialTheme.colors.shadowColor, 0.12f, 3.dp, 8.dp, 4.dp, 0.dp)
                // The header image follows the current light/dark theme
                val imageUrl =
                    (if (MaterialTheme.colors.isLight) lightImage else darkImage).ensureHttpScheme()
                // OriginalSize makes Coil load the image at its own size, and FillHeight scales it
                // to the available height.
                Image(
                    painter = rememberImagePainter(
                        data = imageUrl,
                        builder = { size(OriginalSize) }
                    ),
                    contentDescription = "",
                    modifier = imageModifier,
                    contentScale = ContentScale.FillHeight
                )
            }

            // The tab row and pager are only emitted when at least one tag exists, so
            // tagsList[index] below is never read from an empty list.
            if (tagsList.isNullOrEmpty().not()) {
                // stickyHeader keeps the tab row pinned at the top of the list while the pager
                // scrolls under it; it needs the ExperimentalFoundationApi opt-in.
                stickyHeader {
                    TabRow(
                        tabDataKeys = tagsList,
                        selectedIndex = selectedIndex,
                        onClick = { index ->
                            if (index != selectedIndex) {
                                // The click is tracked only when a different tab is tapped;
                                // tapping the current tab just writes the same index back.
                                trackCourseClick(
                                    tagsList[index].tagName,
                                    goalId,
                                    goalTitle,
                                    false,
                                    context,
                                    "ZalteTia All Courses"
                                )
                            }
                            selectedIndex = index
                        }
                    )
                }
                item {
                    // Page swipes come back through onPageChange, which moves selectedIndex so the
                    // tab row follows and tells the view model which tag is shown; tab clicks do
                    // not call onTagSelected here.
                    DrariRoTagWisePager(
                        viewModel = viewModel,
                        parentFragmentManager = parentFragmentManager,
                        goalData = renewStateieagerRenewState,
                        tabDataKeys = tagsList,
                        selectedStaticTestTabIndex = selectedIndex,
                        onPageChange = { tagStatsModel, index ->
                            selectedIndex = index
                            viewModel.onTagSelected(tagStatsModel)
                        }
                    )
                }
            }
        }
        // The smart cast to Purchased is what gives access to purchaseInfo.
        if (eagerRenewState is PurchaseState.Purchased) {

            val cheapestSubscriptionData =
                eagerRenewState.purchaseInfo.cheapestSubscriptionOfGoal

            // Without a cheapest subscription no plan card is drawn at all.
            if (cheapestSubscriptionData != null) {
                // The coupon card needs all three: the strip component was found, it is visible,
                // and the cached coupon has a code. Example: a visible strip with a null coupon
                // still falls back to the plain card.
                if (cheapestSubscription == null || !cheapestSubscription!!.isVisible || couponState.value?.code == null) {
                    // When shouldShowOldCost is set, the card shows oldCost as the amount and
                    // currentCost as the discounted price; otherwise it shows priceAndUnit.
                    val amount = if (!cheapestSubscriptionData.shouldShowOldCost)
                        cheapestSubscriptionData.priceAndUnit
                    else {
                        cheapestSubscriptionData.oldCost.toString()
                    }
                    // The buy action sets loadingState to true before posting the event and
                    // calling joinGoalLead.
                    renderPlanCard(
                        amount,
                        goalId,
                        goalTitle,
                        Modifier.align(Alignment.BottomCenter),
                        hidePrice = false,
                        screen = "ZalteTia Notes",
                        isHidden = false,
                        brush = null,
                        showSubscription = cheapestSubscriptionData.shouldShowOldCost,
                        subscriptionText = "Get ${cheapestSubscriptionData.totalAmount} ${cheapestSubscriptionData.billingPeriod} @ Just",
                        discountedPrice = cheapestSubscriptionData.currentCost.toString(),
                        onBuyClick = { gid, title ->
                            viewModel.loadingState.value = true
                            postZalteTiaExploredEvent(
                                renewStateieagerRenewState.goalId,
                                context,
                                "JoinZalteTia",
                                "JoinZalteTia"
                            )
                            viewModel.joinGoalLead(goalId)
                        }
                    )

                } else {
                    // Same amount rule as the plain card: priceAndUnit, or oldCost when
                    // shouldShowOldCost is set.
                    val amount = if (!cheapestSubscriptionData.shouldShowOldCost)
                        cheapestSubscriptionData.priceAndUnit
                    else {
                        cheapestSubscriptionData.oldCost.toString()
                    }
                    // This buy action sets no loading flag. It writes the current coupon code into
                    // viewModel.goalTitleLive before posting the event and calling joinGoalLead,
                    // reading the coupon at click time.
                    renderCouponPlanCard(
                        amount, expired,
                        cheapestSubscriptionData.currentCost.toString(),
                        "Get ${cheapestSubscriptionData.totalAmount} ${cheapestSubscriptionData.billingPeriod} @ Just",
                        goalId,
                        goalTitle,
                        Modifier.align(Alignment.BottomCenter),
                        "ZalteTia Notes",
                        isHidden = false,
                        showGradient = true,
                        coupon = couponState.value,
                        onBuyClick = { gid, title ->

                            val currentCoupon =
                                couponState.value
                            viewModel.goalTitleLive.value =
                                currentCoupon?.code
                            postZalteTiaExploredEvent(
                                renewStateieagerRenewState.goalId,
                                context,
                                "JoinZalteTia",
                                "JoinZalteTia"
                            )
                            viewModel.joinGoalLead(goalId)
                        },

                        )

                }
            }
        }
    }
}
