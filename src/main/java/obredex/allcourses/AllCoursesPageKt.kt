/*
 * Composes a goal's all-courses screen: a scrolling list with a theme-dependent banner, a sticky
 * tab row of tags above a tag pager, and a plan card pinned to the bottom over the list. The
 * selected tab lives in a remembered pageIndex state. It is reset to 0 when selectedLanguage
 * changes, read by the pager as its initial page, and written by the tab row after tracking. The
 * promotion strip, the goal's coupon and its remaining time are read from caches into remembered
 * state. Together with the page model's cheapest subscription, they decide whether the coupon card
 * or the plain plan card is shown, and both cards post a join-goal lead through the view model.
 */
package obredex.allcourses

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.FragmentManager
import coil.compose.rememberImagePainter
import coil.size.OriginalSize
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import com.dornerio.tbapp.models.tb_super.goalpage.ComponentStateItems
import app.goalstate.CouponCache
import app.goalstate.PromotionStateCache
import app.course.helpers.SubscriptionPricing
import courses.allcourses.GoalAllCoursesViewModel
import obredex.goal.model.GoalAllCoursesPageModel
import allcourses.ui.AllCoursesTagWisePager
import allcourses.ui.TabRow
import allcourses.ui.trackCourseClick
import app.tags2.renderCouponPlanCard
import app.tags2.renderPlanCard
import app.image.resolveImageUrl
import app.modifier.coloredShadow
import app.page.ApplyPageSetup
import app.theme.cardShadowColor

/**
 * One-line accessors that read or write the value held by a MutableState.
 */
private fun getPageIndex(pageIndex: MutableState<Int>) = pageIndex.value
private fun setPageIndex(pageIndex: MutableState<Int>, index: Int) { pageIndex.value = index }

/**
 * Unwrap the remembered promotion strip, coupon and timer states for use in the plan-card branch.
 */
private fun getStateItems2(stateItems: MutableState<ComponentStateItems?>) = stateItems.value
private fun getCoupon(item: MutableState<Coupon?>) = item.value
private fun getColorValue(color: MutableState<Long>) = color.value

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun renderAllCoursesPage(viewModel: GoalAllCoursesViewModel, pageModel: GoalAllCoursesPageModel, goalId: String, goalTitle: String, parentFragmentManager: FragmentManager, lightImage: String, darkImage: String, selectedFilterKey: String, selectedLanguage: DalteViaLanguage?, isSubscribedState : Boolean = false) {
    // The context is captured here because the tab-click tracking lambda needs it outside
    // composable scope.
    val context = LocalContext.current
    // Selected tab index, starting at the first tab; the tab row and the pager both read it.
    val pageIndex = remember { mutableStateOf(0) }

    // Runs on first composition and again whenever selectedLanguage changes, sending the user back
    // to the first tab.
    LaunchedEffect(selectedLanguage) {
        pageIndex.value = 0
    }

    // remember has no key, so the cache is read once per composition lifetime and later cache
    // updates are not picked up here.
    val stateItems = remember {
        mutableStateOf(PromotionStateCache.findComponentItem("goalPageUrgencyStrip"))
    }
    val coupon = remember {
        // Looked up per goalId; a null result means no coupon, which leads to the plain plan card
        // below.
        mutableStateOf(CouponCache.getCouponForGoal(goalId))
    }
    val remainingSeconds = remember {
        // Computed from the coupon at first composition and never updated in this function.
        mutableStateOf(SubscriptionPricing.remainingCouponMillis(coupon.value))
    }
    // If this is null, the bottom Row stays empty.
    val cheapestSubscriptionOfGoal = pageModel.cheapestSubscriptionOfGoal
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (listRef, ref) = createRefs()
        ApplyPageSetup(0)
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            state = rememberLazyListState(),
            contentPadding = androidx.compose.foundation.layout.PaddingValues(bottom = 120.dp)
        ) {
            item {
                // A light theme selects lightImage; any other theme selects darkImage.
                val url = if(MaterialTheme.colors.isLight) lightImage else darkImage
                val imageUrl = resolveImageUrl(url)
                // OriginalSize loads the image at its full size, and FillWidth scales it to the
                // padded width.
                Image(
                    painter = rememberImagePainter(
                        data = imageUrl,
                        builder = { size(OriginalSize) }
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        .fillMaxWidth()
                        .coloredShadow(MaterialTheme.colors.cardShadowColor, 0.12f, 3.dp, 8.dp, 4.dp, 0.dp),
                    contentScale = ContentScale.FillWidth
                )
            }

            // With a null or empty tagList, the list holds only the banner.
            if (!pageModel.tagList.isNullOrEmpty()) {
                // Pins the tabs while the list scrolls; the surface background hides rows passing
                // underneath.
                stickyHeader {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colors.surface)
                            .padding(top = 16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Re-reads tagList through let to get a non-null list for the lambda.
                        pageModel.tagList?.let {
                            TabRow(
                                selectedIndex = pageIndex.value,
                                tabDataKeys = it
                            ) { index ->
                                if(index != pageIndex.value){
                                    // Logs the name of the tag at the tapped index; index is
                                    // assumed to be within tagList.
                                    trackCourseClick(it[index].tagName, goalId, goalTitle,
                                        false,
                                        context,
                                        screen = "ZalteTia All Courses")
                                }
                                // Set after the tracking call so the index != pageIndex.value
                                // check compares against the previous tab; reselecting the current
                                // tab logs nothing.
                                pageIndex.value = index

                            }
                        }
                    }
                }
                // The whole pager is one list item, so horizontal paging happens inside that
                // single row.
                pageModel.tagList?.let {
                    item {
                        // initialPage only seeds the pager. onPageChange forwards the index to
                        // viewModel.selectTag and does not write pageIndex, so swiping does not
                        // move the tab highlight through this code. An empty id is passed when no
                        // language is selected.
                        AllCoursesTagWisePager(
                            initialPage = pageIndex.value,
                            tabDataKeys = it,
                            goalTitle,
                            goalId,
                            viewModel,
                            selectedLanguage?.id.orEmpty(),
                            onPageChange = { selectedTag, i ->
                                viewModel.selectTag(i)
                            }
                        )
                    }
                }
            }
        }
        // Constrained to the bottom of the same ConstraintLayout as the list and composed after it,
        // so the plan card draws over the list. The list's 120.dp bottom padding keeps its last
        // items scrollable.
        Row(modifier = Modifier.constrainAs(ref){
            // Centred horizontally at the bottom edge, with the width wrapped to the card's
            // content.
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
            width = Dimension.wrapContent
        }) {
            if (cheapestSubscriptionOfGoal != null) {
                val couponTimerFeature = getStateItems2(stateItems)
                val couponFeature = coupon
                // If shouldShowOldCost is false, the subtitle is priceAndUnit. Otherwise it is the
                // old cost as text, for example "999" for an oldCost of 999.
                val subtitle = if(!cheapestSubscriptionOfGoal.shouldShowOldCost) cheapestSubscriptionOfGoal.priceAndUnit else cheapestSubscriptionOfGoal.oldCost.toString()
                val daysTitle = cheapestSubscriptionOfGoal.currentCost.toString()
                // For example, a totalAmount of 12 and a billingPeriod of "months" give "Get 12
                // months @ Just".
                val descriptionBelowTitle = "Get ${cheapestSubscriptionOfGoal.totalAmount} ${cheapestSubscriptionOfGoal.billingPeriod} @ Just"
                // The coupon card needs three things: a strip item that exists, the strip marked
                // visible, and a non-null coupon code. If any is missing, the plain card is shown.
                if (couponTimerFeature != null && couponTimerFeature.isVisible && getCoupon(couponFeature)?.code != null) {
                    // The timer value goes in as discounted_price_value. The buy handler ignores
                    // its gid and title arguments, stores the coupon code in goalTitleLive, and
                    // then posts the lead for this goalId.
                    renderCouponPlanCard(
                        monthlyCharge = subtitle,
                        discounted_price_value = getColorValue(remainingSeconds),
                        discountedPrice = daysTitle,
                        subscriptionText = descriptionBelowTitle,
                        goalId = goalId,
                        goalTitle = goalTitle,
                        screen = "ZalteTia All Courses",
                        showGradient = true,
                        coupon = getCoupon(couponFeature),
                        onBuyClick = {gid,title->
                            viewModel.goalTitleLive.value = getCoupon(couponFeature)?.code
                            viewModel.postJoinGoalLead(goalId)
                        }

                    )
                }
                else {
                    // Here the buy handler raises loadingLiveData before posting the lead, and
                    // showSubscription follows shouldShowOldCost.
                    renderPlanCard(
                        monthlyCharge = subtitle,
                        screen = "ZalteTia All Courses",
                        showSubscription = cheapestSubscriptionOfGoal.shouldShowOldCost,
                        subscriptionText = descriptionBelowTitle,
                        discountedPrice = daysTitle,
                        goalId = goalId,
                        goalTitle = goalTitle,
                        onBuyClick = {gid,title->
                            viewModel.loadingLiveData.value = true
                            viewModel.postJoinGoalLead(goalId)

                        })
                }
            }
        }

    }
}
