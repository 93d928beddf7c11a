/*
 * Builds a goal screen as one full-size Box holding a scrolling list and, in some cases, a buy
 * card pinned to its bottom edge. The list shows a themed banner, then a sticky tab row and a
 * pager that are both driven by one remembered selected-index state. Tapping a tab and swiping the
 * pager both write that same index. The urgency strip, coupon and price are read from caches once
 * and held by remember, and nothing here writes them again. The bottom card has a coupon variant
 * and a plain variant, and all values for either card come from the purchase state's cheapest
 * subscription.
 */
package obnelia

import allcourses.ui.TabRow
import allcourses.ui.trackCourseClick
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import coil.compose.rememberImagePainter
import coil.size.OriginalSize
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.tb_super.goalpage.ComponentStateItems
import testseries.goal.TestSeriesLockedDialogFragmentUIModel
import app.modifier.coloredShadow
import goal.practice.model.ObneLiaListPageModel
import app.practice.ui.PracticeTagWisePager
import app.gallavex.postZalteTiaExploredEvent
import practice.state.ObneLiaListViewModel
import app.course.helpers.SubscriptionPricing
import app.goalstate.CouponCache
import app.goalstate.PromotionStateCache
import mitaro.PurchaseState
import app.tags2.renderCouponPlanCard
import app.tags2.renderPlanCard
import app.goal.model.TagStatsModel
import app.theme.shadowColor
import app.toast.resolveImageUrl

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun renderGoalPage(
    viewModel: ObneLiaListViewModel,
    pageModel: ObneLiaListPageModel,
    goalId: String,
    goalTitle: String,
    parentFragmentManager: FragmentManager,
    selectedFilterKey: String
) {
    // remember has no keys, so these cache lookups run only on first composition. Later cache
    // changes are not seen while this composable stays in composition.
    val urgencyStrip = remember { mutableStateOf(PromotionStateCache.findComponentItem("goalPageUrgencyStrip")) }
    val coupon = remember { mutableStateOf(CouponCache.getCouponForGoal(goalId)) }
    // The price is derived from the coupon as it was at first composition. It is only used as the
    // coupon card's discounted_price_value.
    val price = remember { mutableStateOf(SubscriptionPricing.remainingCouponMillis(getCoupon(coupon))) }

    Box(modifier = Modifier.fillMaxSize()) {
        val context = LocalContext.current
        val purchaseState = pageModel.purchaseState
        // This bundle goes to the pager, and its goalId is used for the explored event fired by
        // either buy button.
        val testSeriesLockedArgs = TestSeriesLockedDialogFragmentUIModel(goalId, goalTitle, purchaseState)
        val tagStats = pageModel.tagStatsList
        // Starts on the tab matching the requested filter, or the first tab if none matches
        val selectedIndex = remember {
            // Tag ids [a, b, c] with key "b" give 1, and key "z" gives -1, which falls back to 0.
            // A null list gives 0. Because remember has no keys, a new selectedFilterKey does not
            // move the selection.
            val idx = tagStats?.indexOfFirst { it.tagId == selectedFilterKey } ?: 0
            mutableStateOf(if (idx == -1) 0 else idx)
        }

        // The 120dp bottom padding lets the last rows scroll clear of the card that the Box
        // overlays at the bottom.
        LazyColumn(
            modifier = Modifier.fillMaxHeight().align(Alignment.TopCenter),
            contentPadding = PaddingValues(bottom = 120.dp)
        ) {
            item {
                val bannerModifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth()
                    .coloredShadow(MaterialTheme.colors.shadowColor, 0.12f, 3.dp, 8.dp, 4.dp, 0.dp)
                // The light or dark pitch image is chosen from the current theme before its URL is
                // resolved.
                val imageUrl = resolveImageUrl(
                    if (MaterialTheme.colors.isLight) pageModel.pitchImageLight else pageModel.pitchImageDark
                )
                // OriginalSize makes Coil request the image without resizing it to the layout
                // bounds.
                Image(
                    painter = rememberImagePainter(data = imageUrl, builder = { size(OriginalSize) }),
                    contentDescription = "",
                    modifier = bannerModifier,
                    contentScale = ContentScale.FillHeight
                )
            }

            // A null or empty tag list leaves only the banner, since TabRow and the pager index
            // into tagStats.
            if (!tagStats.isNullOrEmpty()) {
                // stickyHeader needs the ExperimentalFoundationApi opt-in above. It keeps the tabs
                // pinned at the top once the banner scrolls away.
                stickyHeader {
                    TabRow(
                        tabDataKeys = tagStats,
                        selectedIndex = getSelectedIndex(selectedIndex),
                        onClick = { index ->
                            if (index != getSelectedIndex(selectedIndex)) {
                                // Tracking fires only when the tapped tab differs from the current
                                // one. The index is set either way, so re-tapping the selected tab
                                // does nothing visible.
                                trackCourseClick(
                                    clickText = tagStats[index].tagName,
                                    goalId = goalId,
                                    goalName = goalTitle,
                                    boolean = false,
                                    context = context,
                                    screen = "ZalteTia All Courses"
                                )
                            }
                            setSelectedIndex(selectedIndex, index)
                        }
                    )
                }
                // The pager reads the shared index, so a tab tap moves it. A swipe reports back
                // through onPageChange, which updates the index for the tab row and passes the tag
                // to the view model.
                item {
                    PracticeTagWisePager(
                        viewModel = viewModel,
                        parentFragmentManager = parentFragmentManager,
                        goalData = testSeriesLockedArgs,
                        tabDataKeys = tagStats,
                        selectedIndex = getSelectedIndex(selectedIndex),
                        onPageChange = { tag: TagStatsModel, source ->
                            setSelectedIndex(selectedIndex, source)
                            viewModel.selectTag(tag)
                        }
                    )
                }
            }
        }

        // No card is drawn unless the state is Purchased and a cheapest subscription exists. Align
        // BottomCenter places it over the list.
        if (purchaseState is PurchaseState.Purchased) {
            val data = purchaseState.purchaseInfo.cheapestSubscriptionOfGoal
            if (data != null) {
                // The coupon card needs both a visible urgency strip and a coupon whose code is
                // non-null. If either fails, the plain card is shown.
                if (getUrgencyStrip(urgencyStrip)?.isVisible == true && getCoupon(coupon)?.code != null) {
                    // The label is the old cost when shouldShowOldCost is set, otherwise
                    // priceAndUnit. The current cost is shown as the discounted price.
                    val txt = if (!data.shouldShowOldCost) data.priceAndUnit else data.oldCost.toString()
                    val buyerKey = data.currentCost.toString()
                    // A totalAmount of 12 and a billingPeriod of "months" give "Get 12 months @
                    // Just".
                    val nextLine = "Get ${data.totalAmount} ${data.billingPeriod} @ Just"
                    val originalPrice = getPrice(price)

                    // On buy, the coupon code is copied into viewModel.couponCode before the event
                    // is posted and onJoinZalteTiaClicked runs.
                    renderCouponPlanCard(
                        monthlyCharge = txt,
                        discounted_price_value = originalPrice,
                        discountedPrice = buyerKey,
                        subscriptionText = nextLine,
                        goalId = goalId,
                        goalTitle = goalTitle,
                        modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                        screen = "ZalteTia Notes",
                        showGradient = true,
                        coupon = getCoupon(coupon),
                        onBuyClick = { _, _ ->
                            val couponCode2 = getCoupon(coupon)
                            viewModel.couponCode.value = couponCode2?.code
                            postZalteTiaExploredEvent(testSeriesLockedArgs.goalId, context, "JoinZalteTia", "JoinZalteTia")
                            viewModel.onJoinZalteTiaClicked(goalId)
                        }
                    )
                } else {
                    // The texts are derived exactly as in the coupon branch.
                    val txt = if (!data.shouldShowOldCost) data.priceAndUnit else data.oldCost.toString()
                    val buyerKey = data.currentCost.toString()
                    val nextLine = "Get ${data.totalAmount} ${data.billingPeriod} @ Just"

                    // The subscription line shows only when shouldShowOldCost is set. Buying sets
                    // joinWithoutCoupon to true before the join call, in place of a coupon code.
                    renderPlanCard(
                        monthlyCharge = txt,
                        goalId = goalId,
                        goalTitle = goalTitle,
                        modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                        screen = "ZalteTia Notes",
                        showSubscription = data.shouldShowOldCost,
                        subscriptionText = nextLine,
                        discountedPrice = buyerKey,
                        onBuyClick = { _, _ ->
                            viewModel.joinWithoutCoupon.value = true
                            postZalteTiaExploredEvent(testSeriesLockedArgs.goalId, context, "JoinZalteTia", "JoinZalteTia")
                            viewModel.onJoinZalteTiaClicked(goalId)
                        }
                    )
                }
            }
        }
    }
}

/**
 * Each of these helpers reads or writes a MutableState's value. A read during composition makes
 * the caller recompose when that value changes.
 */
private fun getUrgencyStrip(state: MutableState<ComponentStateItems?>): ComponentStateItems? = state.value

private fun getSelectedIndex(state: MutableState<Int>): Int = state.value

/**
 * This is the only write to any of the remembered states here. It recomposes both TabRow and the
 * pager, which read the index.
 */
private fun setSelectedIndex(state: MutableState<Int>, value: Int) { state.value = value }

private fun getCoupon(state: MutableState<Coupon?>): Coupon? = state.value

private fun getPrice(state: MutableState<Long>): Long = state.value
