/*
 * Builds a scrolling subscription page in Compose. AlnoLiaList walks an ordered list of UI
 * components and, based on each component's id, adds lazy items for a faculty header, coupon
 * offers, subscription cards, FAQs, and either pitch numbers or a promotional banner. Data is
 * pulled from AlnoLiaViewModel getters during composition, and user actions such as selecting a
 * plan, applying or clearing a coupon, or expanding an FAQ are passed back to it. The
 * subscriptionListLoaded parameter controls the faculty header, the FAQs and a trailing spacer,
 * and the subscription branch calls onSubscriptionListLoaded. PaymentButtonBar is a separate
 * bottom bar whose enabled state and label depend on the selected plan id.
 */
package goal.subscription

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.goalstate.PromotionStateCache
import app.lanlarix.enrollment.AlnoLiaViewModel
import app.lanlarix.enrollment.PitchNumbersRow
import coil.compose.rememberImagePainter
import com.dornerio.tbapp.models.misc.ProductPitchesNumber
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.passes.models.FaqItem
import com.dornerio.tbapp.models.tb_super.faculty.GoalFaculty
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import coursepage.Coupon2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.zaltetia.ui.GoalSection
import app.theme.bannerShadowColor
import app.theme.buttonTextStyle
import app.theme.headerTextStyle
import app.faq.FaqSection
import app.faq.CouponList
import app.faq.SubscriptionCard
import app.modifier.coloredShadow
import util.resolveImageUrl

@Composable
fun GoalFacultiesHeader(
    goalTitle: String,
    faculties: List<GoalFaculty>,
) {
    // Embeds GoalSection with the explore link and logo hidden and every click callback left
    // empty, so the header only displays the title and faculties.
    GoalSection(
        goalTitle = goalTitle,
        isEmbedInApp = true,
        facultyList = faculties,
        showExploreGoal = false,
        showLogo = false,
        modifier = Modifier.padding(top = 30.dp),
        viewAllEducatorClick = {},
        onExploreGoalClick = {},
        onFacultyClick = {},
    )
}

@Composable
fun AlnoLiaList(
    topContentComposable: @Composable () -> Unit,
    list: List<UIComponent>,
    viewModel: AlnoLiaViewModel,
    subscriptionListLoaded: Boolean,
    onSubscriptionListLoaded: () -> Unit,
    onCouponApply: (String) -> Unit,
) {
    val goal = viewModel.getGoal()
    // Null when the "plansPageImage" component is missing or not visible. This value decides
    // between the banner and the pitch numbers in the "super_pitch_numbers" branch.
    val banner = PromotionStateCache.findComponentItem("plansPageImage")
        ?.takeIf { it.isVisible }
        ?.image
    val appliedCouponPercent = remember { mutableStateOf(-1) }
    // The scroll distance is the screen height minus 126dp, converted to pixels and then scaled by
    // 4/5. For example, an 800dp screen at density 2 gives 674dp = 1348px, then 1348 × 4/5 =
    // 1078.4px. Despite its name, the resulting value is in pixels.
    val configuration = LocalConfiguration.current
    // Scroll distance used when an FAQ entry is clicked
    val bannerHeightDp = with(LocalDensity.current) {
        (configuration.screenHeightDp.dp - 126.dp).toPx()
    } * 4 / 5
    // Mapped again on every recomposition because nothing remembers the result. A null shortDesc
    // becomes an empty string.
    val coupons2: List<Coupon2> = viewModel.getCoupons().map {
        Coupon2(
            it.shortDesc ?: "",
            it.longDesc,
            it.image,
            it.code,
            it.expiresOn,
        )
    }.toMutableList()
    // Shared with FaqItemsRenderer so that expanding an FAQ can scroll this outer list.
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    LazyColumn(
        state = listState,
    ) {
        item { topContentComposable() }
        // The order of the list sets the order of sections on the page. An unrecognised id adds no
        // items, and a repeated id adds its section again.
        list.forEach { component ->
            when (component.id) {
                "educator_info" -> {
                    // The faculty header appears only when the goal has faculties and the
                    // subscription list has already been reported as loaded.
                    if (viewModel.getFaculties().isNotEmpty() && subscriptionListLoaded) {
                        item { GoalTitleRenderer(goal, viewModel) }
                    }
                }

                "goal_subscription" -> {
                    // The offers header and coupon row are added together, and only when there is
                    // at least one coupon.
                    if (coupons2.isNotEmpty()) {
                        item { OffersHeaderRenderer(viewModel) }
                        item { CouponRenderer(coupons2, viewModel, onCouponApply, scope) }
                    }
                    val subscriptions = viewModel.getSubscriptions()
                    if (subscriptions.isNotEmpty()) {
                        // Decides which heading goes above the cards. Two or more plans add
                        // SubscriptionPlanTitle. A single plan with cost 0 adds CongratsText. A
                        // single paid plan adds neither.
                        val isSinglePlan = subscriptions.size == 1
                        item { SubscriptionHeader() }
                        if (!isSinglePlan) {
                            item { SubscriptionPlanTitle() }
                        } else if (subscriptions.first().cost == 0) {
                            item { CongratsText() }
                        }
                        // Adds one lazy item per plan and passes the item index, so each card
                        // reads its own entry from the same list.
                        items(subscriptions.size) {
                            SubscriptionItemsRenderer(subscriptions, viewModel, isSinglePlan, it)
                        }
                        // This runs inside the LazyColumn content builder. It therefore fires each
                        // time the list content is rebuilt with at least one plan, not when the
                        // cards scroll into view.
                        onSubscriptionListLoaded()
                    }
                }

                "faq" -> {
                    if (subscriptionListLoaded) {
                        // Needs both the loaded flag and non-null FAQs. A non-null empty list
                        // still adds the item.
                        val goalFAQs = goal?.goalProperties?.faqs
                        if (goalFAQs != null) {
                            item {
                                FaqItemsRenderer(goalFAQs, scope, viewModel, listState, bannerHeightDp)
                            }
                        }
                    }
                }

                "super_pitch_numbers" -> {
                    // isNullOrEmpty smart-casts banner to non-null in the else branch. Pitch
                    // numbers are shown only when no banner image is available.
                    if (banner.isNullOrEmpty()) {
                        val pitchNumbers = goal?.goalProperties?.pitchNumbers
                        if (pitchNumbers != null) {
                            item {
                                PitchNumbersRenderer(pitchNumbers)
                            }
                            item {
                                PitchNumbersFooter()
                            }
                        }
                    } else {
                        item {
                            BannerRenderer(banner)
                        }
                    }
                }
            }
        }

        // The trailing spacer is present only until the subscription list is reported as loaded.
        if (!subscriptionListLoaded) {
            item { SpacerLarge() }
        }
    }

}

@Composable
private fun GoalTitleRenderer(
    goal: Goal?,
    viewModel: AlnoLiaViewModel,
) {
    // Falls back to an empty title when either the goal or its properties are null.
    GoalFacultiesHeader(
        goalTitle = goal?.goalProperties?.title ?: "",
        faculties = viewModel.getFaculties()
    )
}

@Composable
private fun FaqItemsRenderer(
    goalFAQs: List<FaqItem>,
    scope: CoroutineScope,
    viewModel: AlnoLiaViewModel,
    listState: LazyListState,
    bannerHeightDp: Float,
) {
    // On expansion, a scroll of bannerHeightDp pixels is launched over 800ms with linear easing.
    // Because launch returns immediately, resetSelection runs without waiting for the scroll to
    // finish.
    FaqSection(
        faqs = goalFAQs,
        onFAQExpanded = {
            scope.launch {
                listState.animateScrollBy(bannerHeightDp, tween(durationMillis = 800, easing = LinearEasing))
            }
            viewModel.resetSelection()
        }
    )
    Spacer(modifier = Modifier.height(32.dp))
}

@Composable
private fun PitchNumbersRenderer(pitchNumbers: List<ProductPitchesNumber>) {
    PitchNumbersRow(
        pitchesNumbers = pitchNumbers
    )
}

@Composable
private fun PitchNumbersFooter() {
}

@Composable
private fun BannerRenderer(banner: String) {
    // The banner string is resolved to a URL and loaded through Coil. The image fills the width at
    // 100dp high and is cropped. The shadow modifier comes before the clip, so the 8dp rounded
    // clip applies to the image and not to the shadow.
    val imageUrl = resolveImageUrl(banner)
    val painter = rememberImagePainter(imageUrl)
    Image(
        painter = painter,
        contentDescription = "banner",
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)
            .padding(start = 16.dp, end = 16.dp)
            .coloredShadow(MaterialTheme.colors.bannerShadowColor(), 0.4f, 12.dp, 16.dp, 10.dp, 0.dp)
            .clip(RoundedCornerShape(8.dp)),
        contentScale = ContentScale.Crop,
    )
}

@Composable
private fun OffersHeaderRenderer(viewModel: AlnoLiaViewModel) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 24.dp, end = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "Offers for you",
            modifier = Modifier.wrapContentWidth(),
            color = MaterialTheme.colors.onBackground,
            style = headerTextStyle,
        )
        // Tapping "Apply Coupon" only calls viewModel.postSuperFaqClicked(). Nothing else happens
        // here.
        Text(
            text = "Apply Coupon",
            modifier = Modifier
                .wrapContentWidth()
                .clickable { viewModel.postSuperFaqClicked() },
            color = MaterialTheme.colors.secondary,
            style = headerTextStyle,
        )
    }
}

@Composable
private fun CouponRenderer(
    coupons2: List<Coupon2>,
    viewModel: AlnoLiaViewModel,
    onCouponApply: (String) -> Unit,
    scope: CoroutineScope,
) {
    Spacer(modifier = Modifier.height(24.dp))
    // Remembered for the coupon row's item, so the row keeps its scroll position across
    // recompositions.
    val couponListState = rememberLazyListState()
    // On apply, the caller's callback runs first, then promoteCoupon, and then the row scrolls
    // back to its first coupon. The appliedCode is read from the view model on each composition.
    CouponList(
        list = coupons2,
        appliedCode = viewModel.getAppliedCouponCode(),
        lazyListState = couponListState,
        onApplyCouponClick = { couponCode ->
            onCouponApply(couponCode)
            viewModel.promoteCoupon(couponCode)
            scope.launch {
                couponListState.animateScrollToItem(0)
            }
        },
        onRemoveCoupon = { viewModel.clearAppliedCoupon() }
    )
}


@Composable
private fun SubscriptionHeader() {
}

@Composable
private fun SubscriptionPlanTitle() {
}

@Composable
private fun CongratsText() {
}

@Composable
private fun SpacerLarge() {
}

@Composable
private fun SubscriptionItemsRenderer(
    subscriptions: List<AlnoLia>,
    viewModel: AlnoLiaViewModel,
    isSinglePlan: Boolean,
    index: Int,
) {
    // The index comes from items(subscriptions.size) over this same list, so it is always in
    // range.
    val subscription = subscriptions[index]
    // A card counts as selected when its id equals the view model's selected id, and tapping it
    // makes it the selected id. The selector is hidden when there is only one plan. The total is
    // hidden for free plans.
    SubscriptionCard(
        alnoLia = subscription,
        isSelected = subscription.id == viewModel.getSelectedSubscriptionId(),
        hideSelector = isSinglePlan,
        hideTotal = viewModel.isSubscriptionFree(subscription.id),
        showSavings = viewModel.isShowEntirePrice(),
        onclick = { viewModel.setSelectedSubscriptionId(subscription.id) }
    )
    Spacer(modifier = Modifier.height(12.dp))
}

@Composable
fun PaymentButtonBar(
    viewModel: AlnoLiaViewModel,
    onclick: () -> Unit,
) {
    val selectedId = viewModel.getSelectedSubscriptionId()
    val isNoPlanSelected = viewModel.getPaymentPlanIdLiveData().observeAsState().value == "-1"
    // Enabled only when plans exist and the selected id is neither empty nor "-1". For example,
    // selectedId "-1" disables the button even if plans are loaded.
    val isButtonEnabled = viewModel.getSubscriptions().isNotEmpty() && selectedId.isNotEmpty() && selectedId != "-1"
    val subscription = viewModel.getSubscriptionById(selectedId)
    val showCouponError = subscription != null && !subscription.couponApplied && !subscription.coupon.isNullOrEmpty()
    val isFree = viewModel.isSelectedSubscriptionFree()
    // Free selections show "Claim for Free". Everything else shows "Proceed to Payment".
    val buttonLabel = when {
        isFree -> "Claim for Free"
        else -> "Proceed to Payment"
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background)
            .shadow(2.dp),
        verticalArrangement = Arrangement.Center,
    ) {
        Spacer(modifier = Modifier.height(15.dp))
        // The vertical content padding is 12dp for a free plan and 8dp otherwise. A tap forwards
        // to onclick only while the button is enabled.
        Button(
            onClick = { onclick() },
            modifier = Modifier
                .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            enabled = isButtonEnabled,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary),
            contentPadding = PaddingValues(horizontal = 24.dp, vertical = if (isFree) 12.dp else 8.dp),
        ) {
            Text(
                text = buttonLabel,
                color = MaterialTheme.colors.onPrimary,
                textAlign = TextAlign.Center,
                style = buttonTextStyle,
            )
        }
    }
}
