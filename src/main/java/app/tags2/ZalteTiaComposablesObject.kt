package app.tags2

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import com.dornerio.tbapp.models.dynamicCoupons.Coupon

/** The goal page's composables, as the landing fragment reaches them through an object. */
object ZalteTiaComposables {

    /**
     * renderCouponPlanCard under the landing fragment's names: the list price, the coupon offer's
     * remaining millis, the price with tax, the period line, the goal, the page (from), whether
     * the card is tinted (showActionButton), the coupon and the buy click.
     */
    @Composable
    fun renderCouponPlanCard(
        subscriptionOldCost: String,
        subscriptionCost: Long,
        subscriptionCostWithTax: String,
        description: String,
        goalId: String,
        goalTitle: String,
        from: String,
        showActionButton: Boolean,
        coupon: Coupon?,
        onPaymentClicked: (String, String) -> Unit,
    ) = app.tags2.renderCouponPlanCard(
        monthlyCharge = subscriptionOldCost,
        discounted_price_value = subscriptionCost,
        discountedPrice = subscriptionCostWithTax,
        subscriptionText = description,
        goalId = goalId,
        goalTitle = goalTitle,
        screen = from,
        showGradient = showActionButton,
        coupon = coupon,
        onBuyClick = onPaymentClicked
    )

    /** renderPriceLabel under the popular educators row's names: the gap above it and the text. */
    @Composable
    fun renderPriceLabel(fontSize: Dp, textAndSub: String) =
        app.tags2.renderPriceLabel(text = textAndSub, topPadding = fontSize)

    /** renderPriceLabel under the free lessons list header's names: the text and its side margins. */
    @Composable
    fun renderPriceLabel(label: String, marginStart: Dp, marginEnd: Dp) =
        app.tags2.renderPriceLabel(text = label, startPadding = marginStart, endPadding = marginEnd)

    /** renderHeadingText under the goal rows' names: the heading as plain text. */
    @Composable
    fun renderHeadingText(heading: String) =
        app.tags2.renderHeadingText(text = AnnotatedString(heading))
}
