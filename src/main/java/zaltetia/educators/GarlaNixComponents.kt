/*
 * Builds a goal's all-educators screen: popular teachers, a sticky subject tab row, a pager of
 * educator cards per subject and, for a purchased goal, a plan card pinned to the bottom.
 * RenderGarlaNixPage owns the selected tab index. A tab click changes that index, Educators
 * animates its pager to the page, and once the scroll settles the page is reported back, which
 * loads that subject's educators and keeps the tab in step. Every pager page reads one shared
 * educator state from AllEducatorViewModel. Section views and clicks are sent as analytics events
 * tagged with the goal title.
 */
package zaltetia.educators

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import allcourses.ui.CoursesLoadingPlaceholder
import allcourses.ui.TabRow
import allcourses.ui.trackCourseClick
import app.educators.models.CourseInfo2
import app.educators.models.GarlaNixPageModel as ZalteTiaPage
import app.educators.ui.EducatorCard
import app.educators.ui.PopularSuperTeachers
import app.educators.viewmodels.AllEducatorViewModel
import app.goal.model.TagStatsModel
import app.goalstate.CouponCache
import app.goalstate.PromotionStateCache
import app.course.helpers.SubscriptionPricing
import app.tags2.renderCouponPlanCard
import app.tags2.renderPlanCard
import app.tags2.renderPriceLabel
import analytics.attributes.AddressState
import analytics.attributes.PromoBanner
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ScreenClickEvent
import com.dornerio.tbapp.analytics.analytics_events.SubjectTabClickedEvent
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.tb_super.goalpage.ComponentStateItems
import com.dornerio.tbapp.tb_super.ui.fragments.educators.garlaNix.EducatorsActivity
import mitaro.PurchaseState
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

/**
 * Uses a plain Column, not a lazy list, so all cards are composed together and its height grows
 * with the list. An empty list leaves only the top padding. A click logs the selection first, then
 * opens EducatorsActivity for that educator with an empty third argument and the click's source.
 */
@Composable
fun renderEducators(
    educatorsList: List<CourseInfo2>,
    goalId: String,
    goalName: String,
    subjectName: String,
    isUserEnrolled: Boolean
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .padding(top = 16.dp)
    ) {
        educatorsList.forEach { item ->
            EducatorCard(
                item,
                goalId,
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
                clickArg = "ZalteTia All Educators",
                onClick = { educatorId, from ->
                    trackEducatorSelected(
                        goalName,
                        context,
                        isUserEnrolled,
                        subjectName
                    )
                    EducatorsActivity.launch(context, goalId, "", educatorId, from)
                },
            )
        }
    }
}

/**
 * Shows one pager page per tag and keeps the page and currentTab in sync both ways. An outside
 * change to currentTab scrolls the pager. A settled page goes out through onPageChange, which the
 * caller uses to store the same index, so the first effect then targets the page the pager is
 * already on.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun Educators(
    tabDataKeys: List<TagStatsModel>,
    goalId: String,
    goalName: String,
    currentTab: Int,
    isUserEnrolled: Boolean,
    viewModel: AllEducatorViewModel,
    onPageChange: (TagStatsModel, Int) -> Unit
) {

    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val pagerState = rememberPagerState()

    // One state serves every page: it holds the educators of the last subject requested, not a
    // list per page.
    val educatorState by viewModel.subjectEducatorsState.collectAsState()

    // Restarts whenever currentTab changes; with currentTab 0 on first composition the pager is
    // already on page 0, so nothing moves.
    LaunchedEffect(currentTab) {
        coroutineScope.launch {
            pagerState.animateScrollToPage(currentTab)
        }
    }

    // Keyed on the pager state, so the collector starts once and runs for the life of the
    // composition. snapshotFlow emits the current page at once, so page 0 is loaded on first
    // composition without a separate call, and then only when a scroll settles on a new page.
    LaunchedEffect(pagerState) {
        // While any scroll runs the value is null and is dropped. For example, animating from tab
        // 0 to tab 3 loads nothing for pages 1 and 2, only for page 3 once it settles.
        snapshotFlow { pagerState.currentPage.takeIf { !pagerState.isScrollInProgress } }
            .filterNotNull().distinctUntilChanged().collect { page ->
            onPageChange(tabDataKeys[page], page)
            viewModel.getEducatorsBySubject(tabDataKeys[page].tagId, goalId)
            // The SubjectChanged event needs a tag name, but a tag with a null name still has its
            // educators loaded above.
            tabDataKeys[page].tagName?.let {
                trackEvent(
                    goalName,
                    context,
                    "SubjectChanged",
                    it
                )
            }
        }
    }


    HorizontalPager(
        count = tabDataKeys.size,
        modifier = Modifier.fillMaxSize(),
        state = pagerState,
        verticalAlignment = Alignment.Top,
    ) { page ->
        if (educatorState.isLoading) {
            // While loading, the placeholder replaces the cards on whichever page is shown.
            CoursesLoadingPlaceholder()
        } else {
            // A null list with loading finished leaves the page empty.
            educatorState.educators?.let {
                renderEducators(
                    educatorsList = it,
                    goalId = goalId,
                    goalName = goalName,
                    subjectName = tabDataKeys[page].tagName,
                    isUserEnrolled = isUserEnrolled
                )
            }
        }
    }
}

/**
 * Wraps the list in a Box so the plan card can be drawn over the bottom of the scrolling content.
 * currentTab is the one index both the tab row and the pager follow.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalPagerApi::class)
@Composable
fun RenderGarlaNixPage(
    viewModel: AllEducatorViewModel,
    pageModel: ZalteTiaPage,
    goalId: String,
    goalTitle: String,
    selectedSubjectName: String = ""
) {

    var currentTab by remember { mutableStateOf(0) }
    val context = LocalContext.current
    // Both cache reads run once, at first composition; remember keeps the results across
    // recompositions.
    var componentItems by remember {
        mutableStateOf(PromotionStateCache.findComponentItem("goalPageUrgencyStrip"))
    }

    var couponState by remember {
        mutableStateOf(CouponCache.getCouponForGoal(goalId))
    }

    // Computed once from the coupon read at first composition, so it reflects the time remaining
    // when the page first appeared.
    var timerMillis by remember {
        mutableStateOf(
            SubscriptionPricing.remainingCouponMillis(couponState)
        )
    }

    Box(modifier = Modifier.fillMaxSize()) {
        rememberPagerState(initialPage = 0)
        // The 120 dp bottom padding lets the last items scroll clear of the plan card drawn over
        // the bottom of the Box.
        LazyColumn(
            modifier = Modifier
                .fillMaxHeight()
                .align(Alignment.TopCenter),
            state = rememberLazyListState(),
            contentPadding = PaddingValues(bottom = 120.dp)
        ) {
            item {
                pageModel.popularEducators?.let {
                    PopularSuperTeachers(
                        it,
                        Modifier.fillMaxWidth(),
                        goalId
                    )
                }
                // Lazy items are disposed when scrolled away and composed again on return, so this
                // event can fire more than once. It also fires when popularEducators is null,
                // since the effect sits outside the let.
                LaunchedEffect(Unit) {
                    trackEvent(
                        goalTitle,
                        context,
                        "PopularEducatorsCardExplored",
                        "Popular Super Teachers"
                    )
                }
            }
            // With no tagStats, the heading, tab row and educator pager are all left out.
            pageModel.tagStats?.let { tabDataKeys ->
                item {
                    renderPriceLabel("All Super Teachers")
                    LaunchedEffect(Unit) {
                        trackEvent(
                            goalTitle,
                            context,
                            "GarlaNixCardExplored",
                            "All Super Teachers"
                        )
                    }
                }

                // The tab row stays pinned at the top while the content below it scrolls.
                stickyHeader {
                    // The click is tracked only when it changes the tab; the new index then drives
                    // the pager scroll inside Educators.
                    TabRow(Modifier, tabDataKeys, currentTab, { index ->
                        if (currentTab != index)
                            trackCourseClick(
                                tabDataKeys[index].tagName,
                                goalId,
                                goalTitle,
                                false,
                                context,
                                "ZalteTia All Courses"
                            )
                        currentTab = index
                    })
                }

                item {
                    // The whole pager lives in a single lazy item. isUserEnrolled is true only for
                    // a Purchased state.
                    Educators(
                        tabDataKeys,
                        goalId,
                        goalTitle,
                        currentTab,
                        pageModel.purchaseState is PurchaseState.Purchased,
                        viewModel,
                        { tagStats, index ->
                            viewModel.selectTag(tagStats)
                            // Storing the index here moves the tab row highlight when the user
                            // swipes the pager instead of tapping a tab.
                            currentTab = index
                        }
                    )
                }

            }
        }

        // The bottom plan card is shown only when the purchase state is Purchased.
        if (pageModel.purchaseState is PurchaseState.Purchased) {
            Row(
                modifier = Modifier.align(Alignment.BottomCenter)
            ) {
                // Without a cheapest subscription, the Row stays empty.
                pageModel.purchaseState?.purchaseInfo?.cheapestSubscriptionOfGoal?.let { subscription ->
                    val finalPrice =
                        if (subscription.isFormatted) subscription.formattedAmount else subscription.amount.toString()
                    val validity = subscription.validityText.toString()
                    // For example, durationText "12" and unit "Months" give "Get 12 Months @
                    // Just".
                    val startText = "Get ${subscription.durationText} ${subscription.unit} @ Just"

                    // The coupon card needs both a visible urgency-strip item and a coupon with a
                    // code; if either is missing, the plain plan card is shown instead.
                    if (componentItems?.isVisible == true && couponState?.code != null) {
                        renderCouponPlanCard(
                            finalPrice,
                            timerMillis,
                            validity,
                            startText,
                            goalId,
                            goalTitle,
                            Modifier,
                            "ZalteTia All Courses",
                            false,
                            true,
                            couponState,
                            { _, _ ->
                                trackEvent(
                                    goalTitle,
                                    context,
                                    "JoinZalteTia",
                                    "Join ZalteTia"
                                )
                                // The coupon code is written to subjectIdState before the join
                                // lead is posted.
                                viewModel.subjectIdState.value = couponState?.code
                                viewModel.postJoinGoalLead(goalId)
                            }
                        )


                    } else {
                        // The validity text is passed as discountedPrice, and the flag passed
                        // before it is true when the amount is unformatted.
                        renderPlanCard(
                            finalPrice,
                            goalId,
                            goalTitle,
                            Modifier,
                            false,
                            "ZalteTia All Courses",
                            false,
                            null,
                            !subscription.isFormatted,
                            subscriptionText = startText,
                            discountedPrice = validity,
                            { _, _ ->
                                trackEvent(
                                    goalTitle,
                                    context,
                                    "JoinZalteTia",
                                    "Join ZalteTia"
                                )
                                // This path raises showJoinFlag, while the coupon path sets
                                // subjectIdState instead; both then post the join lead.
                                viewModel.showJoinFlag.value = true
                                viewModel.postJoinGoalLead(goalId)
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Packs the click details into the fields of an AddressState and sends them as a ScreenClickEvent
 * under one fixed screen name. The action goes in address and the section text in zipCode.
 */
private fun trackEvent(
    goalTitle: String,
    context: Context,
    action: String,
    footer: String,
) {
    val addressState = AddressState()
    addressState.address = action
    // Prefixing with the page label lets events from this screen be grouped per goal. For example,
    // a goal titled "SSC" gives "ZalteTiaGarlaNix~SSC".
    addressState.city = "ZalteTiaGarlaNix~$goalTitle"
    addressState.zipCode = footer

    Analytics.trackEvent(
        ScreenClickEvent(
            addressState,
            "global_superteacher_explore_activity"
        ),
        context
    )
}

/**
 * Fires when an educator card is clicked, even though it sends a SubjectTabClickedEvent. It reuses
 * the same goal-title label as trackEvent, and enabled carries whether the user has purchased the
 * goal.
 */
private fun trackEducatorSelected(
    goalTitle: String,
    context: Context,
    isSubscribed: Boolean,
    selectedSubjectName: String?
) {
    val promo = PromoBanner()
    promo.enabled = isSubscribed
    promo.label = "ZalteTiaGarlaNix~$goalTitle"
    // A null subject name is sent as an empty string.
    promo.footer = selectedSubjectName.orEmpty()
    Analytics.trackEvent(SubjectTabClickedEvent(promo), context)
}
