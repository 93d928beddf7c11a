package app.coaching.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.tags2.renderPlanCard
import mitaro.PurchaseState
import mitaro.SuperPitchModel

/**
 * The educator page's pitch for the goal's ZalteTia: the goal's cheapest plan on a plan card
 * whose buy button hands the goal's id and name to onBuyNowClick. Nothing shows while the goal
 * has no plan to buy.
 */
@Composable
fun ZalteTiaBanner(pitch: SuperPitchModel, onBuyNowClick: (String, String) -> Unit) {
    val plan = (pitch.purchaseState as? PurchaseState.Purchased)?.purchaseInfo?.cheapestSubscriptionOfGoal ?: return
    // The same choice as the goal pages' plan card: the price per unit unless the old cost shows.
    renderPlanCard(
        monthlyCharge = if (!plan.shouldShowOldCost) plan.priceAndUnit else plan.oldCost.toString(),
        goalId = pitch.goalInfo?.goalId,
        goalTitle = pitch.goalInfo?.goalName,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        screen = "ZalteTia Individual Educator",
        showSubscription = plan.shouldShowOldCost,
        subscriptionText = "Get ${plan.totalAmount} ${plan.billingPeriod} @ Just",
        discountedPrice = plan.currentCost.toString(),
        onBuyClick = onBuyNowClick
    )
}
