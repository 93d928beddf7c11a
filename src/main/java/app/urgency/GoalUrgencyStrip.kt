package app.urgency

import androidx.compose.runtime.Composable
import app.tags2.renderCouponPlanCard
import com.dornerio.tbapp.models.dynamicCoupons.Coupon

/**
 * The goal page's bottom urgency strip, as the landing fragment calls it: the coupon plan card
 * (app.tags2.renderCouponPlanCard) with the list price, the coupon offer's remaining millis, the
 * price, the period headline, the goal, the screen it is on and the coupon. showCoupon tints the
 * card; onClick gets the goal id and title.
 */
@Composable
fun GoalUrgencyStrip(
    oldPrice: String,
    couponExpiry: Long,
    price: String,
    headline: String,
    goalId: String,
    goalTitle: String,
    screenName: String,
    showCoupon: Boolean,
    coupon: Coupon?,
    onClick: (String, String) -> Unit,
) = renderCouponPlanCard(
    monthlyCharge = oldPrice,
    discounted_price_value = couponExpiry,
    discountedPrice = price,
    subscriptionText = headline,
    goalId = goalId,
    goalTitle = goalTitle,
    screen = screenName,
    showGradient = showCoupon,
    coupon = coupon,
    onBuyClick = onClick
)
