package galritra

import galritra.FilterStickyHeader
import allcourses.trackFilterSelected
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
import goalstate.ComponentCache
import app.goalstate.CouponCache
import imageutils.ensureHttpScheme
import testseries.goal.TestSeriesLockedDialogFragmentUIModel
import app.modifier.coloredShadow
import app.pellenex.GalriTraListPageModel
import drariro.goal.viewmodel.GalriTraListViewModel
import plancards.renderCouponPlanCard
import plancards.renderPlanCard
import app.course.helpers.SubscriptionPricing
import galritra.TagStatsItem
import studynotestags.trackGoalExplored
import theme.shadowColor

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
        // The tracking calls below take their goal id from this UI model.
        val renewStateieagerRenewState = TestSeriesLockedDialogFragmentUIModel(
            goalId, goalTitle, eagerRenewState
        )
        // Remembered without keys, so the index is picked once: a later change of
        // selectedFilterKey or tagsList does not move it. A null list gives 0, and indexOfFirst
        // returns -1 when no tag matches, which also falls back to 0.
        var selectedIndex by remember {
            val initialIndex = tagsList?.indexOfFirst { it.tagId == selectedFilterKey } ?: 0
            val safeIndex = if (initialIndex == -1) 0 else initialIndex
            mutableStateOf(safeIndex)
        }
        // The urgency strip component is read from the cache once and kept for the life of this
        // screen.
        val cheapestSubscription by remember {
            mutableStateOf(
                ComponentCache.getComponent("goalPageUrgencyStrip")
            )
        }
        val couponState = remember { mutableStateOf(CouponCache.getCouponForGoal(goalId)) }
        // The remaining coupon time is computed once on first composition and kept across
        // recompositions. It does not count down here.
        val expired by remember {
            mutableStateOf(SubscriptionPricing.remainingCouponMillis(couponState.value))
        }
        // The 120.dp bottom padding lets the last rows scroll clear of the plan card, which is
        // drawn over the bottom of this list.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.TopCenter),
            contentPadding = PaddingValues(bottom = 120.dp)
        ) {
            item {
                val imageModifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth()
                    .coloredShadow(MaterialTheme.colors.shadowColor, 0.12f, 3.dp, 8.dp, 4.dp, 0.dp)
                // The header image follows the current light/dark theme
                val imageUrl =
                    ensureHttpScheme(if (MaterialTheme.colors.isLight) lightImage else darkImage)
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

            // Sticky filter and stats appear only when at least one tag exists. This check also
            // makes tagsList non-null inside the lambdas below.
            if (tagsList.isNullOrEmpty().not()) {
                stickyHeader {
                    FilterStickyHeader(
                        tagsList = tagsList,
                        selectedIndex = selectedIndex,
                        onTagSelected = { index ->
                            if (index != selectedIndex) {
                                trackFilterSelected(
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
                    TagStatsItem(
                        viewModel = viewModel,
                        parentFragmentManager = parentFragmentManager,
                        renewStateState = renewStateieagerRenewState,
                        tagsList = tagsList,
                        selectedIndex = selectedIndex,
                        onTagClick = { tagStatsModel, index ->
                            selectedIndex = index
                            viewModel.onTagSelected(tagStatsModel)
                        }
                    )
                }
            }
        }
        // This comes after the LazyColumn in the Box, so the card is drawn on top of the list,
        // aligned to its bottom.
        if (eagerRenewState is PurchaseState.Locked) {

            val cheapestSubscriptionData =
                pageModel.purchaseState?.goalInfo?.cheapestSubscriptionOfGoal

            if (cheapestSubscriptionData != null) {
                // The coupon card needs three things: the urgency strip component exists, it is
                // visible, and the current coupon has a code. If any is missing, the plain plan
                // card is shown.
                if (cheapestSubscription == null || !cheapestSubscription!!.isVisible || couponState.value?.code == null) {
                    // Lifetime plans show their title instead of a price, and the old price is
                    // hidden for them.
                    val amount = if (cheapestSubscriptionData.isLifetime)
                        cheapestSubscriptionData.title
                    else {
                        cheapestSubscriptionData.price.toString()
                    }
                    renderPlanCard(
                        amount,
                        goalId,
                        goalTitle,
                        Modifier.align(Alignment.BottomCenter),
                        testSeriesCard = false,
                        testSeriesComponentName = "ZalteTia Notes",
                        superBundle = false,
                        strikeOfPrice = null,
                        showOldPrice = !cheapestSubscriptionData.isLifetime,
                        couponLabel = "Get ${cheapestSubscriptionData.duration} ${cheapestSubscriptionData.unit} @ Just",
                        regularPrice = cheapestSubscriptionData.amount.toString(),
                        actionLabel = { gid, title ->
                            viewModel.loadingState.value = true
                            trackGoalExplored(
                                renewStateieagerRenewState.goalId,
                                context,
                                "JoinZalteTia",
                                "JoinZalteTia"
                            )
                            viewModel.joinGoalLead(goalId)
                        }
                    )

                } else {
                    val amount = if (cheapestSubscriptionData.isLifetime)
                        cheapestSubscriptionData.title
                    else {
                        cheapestSubscriptionData.price.toString()
                    }
                    renderCouponPlanCard(
                        amount, expired,
                        cheapestSubscriptionData.amount.toString(),
                        "Get ${cheapestSubscriptionData.duration} ${cheapestSubscriptionData.unit} @ Just",
                        goalId,
                        goalTitle,
                        Modifier.align(Alignment.BottomCenter),
                        "ZalteTia Notes",
                        superBundle = false,
                        strikeOfPrice = true,
                        currentCoupon = couponState.value,
                        actionLabel = { gid, title ->

                            val currentCoupon =
                                couponState.value
                            viewModel.goalTitleLive.value =
                                currentCoupon?.code
                            trackGoalExplored(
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
