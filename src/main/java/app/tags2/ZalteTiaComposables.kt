/*
 * Compose pieces for plan purchase cards, tag tabs, glowing card containers and accent-bar
 * headings. renderPlanCard is the core: a row holding an optional price column and a buy button
 * that passes the goal id and title to the caller and then logs an enroll event through
 * sendGoalAnalytics. renderCouponPlanCard puts an UrgencyStrip above a renderPlanCard fixed in the
 * subscription layout. The overloads at the end only map page-specific parameter names onto these
 * two, so layout changes belong in the first two functions. The tag, container and heading
 * composables take everything from their arguments and the theme.
 */
package app.tags2

import analytics.attributes.OrderDetailsState
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.goal.model.TagStatsModel
import app.zaltetia.ui.UrgencyStrip
import app.theme.AppColors
import app.theme.AppTypography
import app.ui.buttons.AutoSizeText
import app.ui.buttons.ThemeDefaults
import app.modifier.coloredShadow
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ZaltetiaEnrollNowEvent
import com.dornerio.tbapp.models.dynamicCoupons.Coupon

/**
 * When isHidden is true nothing is emitted, not even the card's space. hidePrice drops the price
 * column, and showSubscription asks for the discounted layout. That layout is used only if
 * discountedPrice and subscriptionText are both non-empty; otherwise the card falls back to the
 * plain monthly price.
 */
@Composable
fun renderPlanCard(monthlyCharge: String, goalId: String?, goalTitle: String?, modifier: Modifier = Modifier, hidePrice: Boolean = false, screen: String = "", isHidden: Boolean = false, brush: Brush? = null, showSubscription: Boolean = false, subscriptionText: String? = null, discountedPrice: String? = null, onBuyClick: (String, String) -> Unit) {
    // Read here because LocalContext can only be read during composition, and the button's onClick
    // lambda later runs outside it.
    val context = LocalContext.current
    if (!isHidden) {
        Card(modifier = modifier.fillMaxWidth().background(MaterialTheme.colors.surface), elevation = 16.dp) {
            // A given brush replaces the plain surface colour behind the row's contents. The
            // Card's own surface background still shows at the edges.
            Row(modifier = (if (brush != null) {
                Modifier.background(brush)
            } else {
                Modifier.background(MaterialTheme.colors.surface)
            }).padding(16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                // The button wraps its text only in the plain price layout. When the price is
                // hidden or the subscription layout is requested it fills the width. Row measures
                // unweighted children in order, so after the price column it takes whatever width
                // is left.
                val buttonModifier = if (!hidePrice && !showSubscription) {
                    Modifier.wrapContentWidth()
                } else {
                    Modifier.fillMaxWidth()
                }
                if (!hidePrice) {
                    Column(modifier = Modifier.wrapContentWidth().padding(end = 24.dp).align(Alignment.CenterVertically)) {
                        // Both strings are checked as well as the flag. For example,
                        // showSubscription = true with an empty discountedPrice still shows
                        // "Starts @ Just" and the monthly charge, so a card never shows a bare "₹"
                        // price.
                        if (showSubscription && !discountedPrice.isNullOrEmpty() && !subscriptionText.isNullOrEmpty()) {
                            Text(text = subscriptionText, modifier = Modifier, color = if (ThemeDefaults.isDark()) AppColors.textSecondaryDark else AppColors.textSecondary, style = if (ThemeDefaults.isDark()) AppTypography.captionDark else AppTypography.caption)
                            Row(modifier = Modifier.wrapContentHeight(), horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Bottom) {
                                // Price strings are shown as given after the rupee sign. No
                                // formatting or currency conversion happens here.
                                Text(text = "₹$discountedPrice", color = MaterialTheme.colors.onSurface, style = AppTypography.priceMedium)
                                // the full monthly charge is shown struck through next to the discounted price
                                Text(text = "₹$monthlyCharge", modifier = Modifier.padding(bottom = 4.dp), color = if (ThemeDefaults.isDark()) AppColors.textSecondaryDark else AppColors.textSecondary, fontWeight = FontWeight.Normal, style = AppTypography.style10.copy(textDecoration = TextDecoration.LineThrough))
                            }
                        } else {
                            // The fallback shows only the monthly charge, in the larger price
                            // style.
                            Text(text = "Starts @ Just", modifier = Modifier.padding(horizontal = 0.dp, vertical = 0.dp), style = AppTypography.style10)
                            Text(text = "₹$monthlyCharge", color = MaterialTheme.colors.onSurface, style = AppTypography.priceLarge)
                        }
                    }
                }
                Button(onClick = {
                    // buying and tracking need both goal values
                    if (goalId != null && goalTitle != null) {
                        // The caller's purchase handling runs before the analytics event is sent.
                        onBuyClick(goalId, goalTitle)
                        sendGoalAnalytics(goalId = goalId, goalTitle = goalTitle, screen = screen, context = context)
                    }
                }, modifier = buttonModifier.padding(0.dp), elevation = ButtonDefaults.elevation(defaultElevation = 0.dp), shape = RoundedCornerShape(8.dp), colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.buttonPrimary), contentPadding = PaddingValues(12.dp, 12.dp, 12.dp, 12.dp)) {
                    // AutoSizeText may shrink the font to 75% and use up to two lines, so long
                    // goal titles fit without widening the button.
                    AutoSizeText(text = "Join $goalTitle ZalteTia", color = Color.White, textAlign = TextAlign.Center, maxLines = 2, style = AppTypography.style1, minFontScale = 0.75f)
                }
            }
        }
    }
}

/**
 * Always shows the price in the subscription layout with hidePrice false. The outer modifier sizes
 * the column holding both the strip and the card, not the card itself. The Long
 * discounted_price_value is passed to UrgencyStrip only and never shown in the card.
 */
@Composable
fun renderCouponPlanCard(monthlyCharge: String, discounted_price_value: Long, discountedPrice: String, subscriptionText: String, goalId: String?, goalTitle: String?, modifier: Modifier = Modifier, screen: String = "", isHidden: Boolean = false, showGradient: Boolean = false, coupon: Coupon? = null, onBuyClick: (String, String) -> Unit) {
    Column(modifier = modifier.fillMaxWidth()) {
        // Without a coupon there is no strip, and the card sits at the top of the column.
        if (coupon != null) {
            UrgencyStrip(Modifier, false, discounted_price_value, coupon)
        }
        // showGradient tints the row with the two highlight colours at 5% alpha. Otherwise the
        // brush is null and the row keeps the surface colour.
        renderPlanCard(monthlyCharge = monthlyCharge, goalId = goalId, goalTitle = goalTitle, hidePrice = false, screen = screen, isHidden = isHidden, brush = if (showGradient) {
            Brush.horizontalGradient(listOf(AppColors.highlightStart.copy(alpha = 0.05f), AppColors.highlightEnd.copy(alpha = 0.05f)))
        } else {
            null
        }, showSubscription = true, subscriptionText = subscriptionText, discountedPrice = discountedPrice, onBuyClick = onBuyClick)
    }
}

/**
 * Draws one selectable tag tab whose text, fill and border colours come from the model's
 * isSelected flag and the current theme. Taps go straight to onClick, so selection state is kept
 * by the caller's model.
 */
@Composable
fun renderTagStats(modifier: Modifier = Modifier, tagStatsModel: TagStatsModel, onClick: () -> Unit) {

    val coroutineScope = rememberCoroutineScope()
    // These remembered states are overwritten from the model on every composition, so their
    // initial light-grey and transparent values are replaced before the first draw.
    val textColor: MutableState<Color> = remember { mutableStateOf(value = Color.LightGray) }
    val buttonColor = remember { mutableStateOf(value = Color.Transparent) }
    val borderColor = remember { mutableStateOf(value = Color.LightGray) }

    // A selected tag is filled with the primary colour and has a matching border. An unselected
    // tag is transparent, with text and border in the unselected colour in light theme or the
    // secondary colour in dark theme.
    if (tagStatsModel.isSelected) {
        textColor.value = AppColors.tagSelectedText
        buttonColor.value = MaterialTheme.colors.primary
        borderColor.value = MaterialTheme.colors.primary
    } else {
        textColor.value = if (!ThemeDefaults.isDark()) AppColors.tagUnselectedText else MaterialTheme.colors.secondary
        buttonColor.value = Color.Transparent
        borderColor.value = if (!ThemeDefaults.isDark()) AppColors.tagUnselectedText else MaterialTheme.colors.secondary
    }
    // Border is applied before background, and both use the same 6 dp rounded shape so the fill
    // stays inside the outline. The end padding sits outside both and spaces adjacent tabs 8 dp
    // apart.
    Tab(selected = tagStatsModel.isSelected, onClick = onClick, modifier = modifier.padding(end = 8.dp).border(BorderStroke(1.dp, borderColor.value), RoundedCornerShape(6.dp)).background(buttonColor.value, RoundedCornerShape(6.dp)).height(40.dp), text = {
        Text(text = tagStatsModel.tagName, color = textColor.value, style = AppTypography.style10)
    })
}

/**
 * Wraps content in a Card with a highlight-coloured shadow and the given corner radius. The
 * default brush lists three evenly spaced stops: glow at half alpha on the left edge, fading to
 * transparent by the middle and staying transparent to the right edge.
 */
@Composable
fun renderCardContainer(modifier: Modifier = Modifier, cornerRadius: Dp, brush: Brush = Brush.horizontalGradient(listOf(
    AppColors.cardGlow.copy(alpha = 0.5f), Color.Transparent, Color.Transparent
)), content: @Composable () -> Unit) {

    Card(
        modifier = modifier.coloredShadow(AppColors.highlightEnd, 0.9f, cornerRadius, 1.dp, 4.dp),
        shape = RoundedCornerShape(cornerRadius),
        content = {
            Box(modifier = Modifier.background(brush)) {
                // Content is drawn over the brush inside the Card's rounded shape.
                content()
            }
        }
    )
}
/**
 * Draws plain text with a thin accent bar on its left. The start, top and end padding can be set,
 * while the bottom padding is fixed at 16 dp.
 */
@Composable
fun renderPriceLabel(
    text: String, modifier: Modifier = Modifier,
    topPadding: Dp = 48.dp,
    lineColor: Color = AppColors.accentLine,
    startPadding: Dp = 16.dp,
    endPadding: Dp = 16.dp,
) {

    // IntrinsicSize.Min makes the row as tall as its text, so the bar's fillMaxHeight matches the
    // text height instead of stretching to the parent.
    Row(modifier = modifier.padding(start = startPadding, top = topPadding, end = endPadding, bottom = 16.dp).height(IntrinsicSize.Min)) {
        // accent bar to the left of the text
        Box(modifier = Modifier.clip(RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp)).fillMaxHeight().offset(x = 0.dp).width(2.dp).background(lineColor))
        // The gap keeps the 2 dp bar off the text.
        Spacer(modifier = Modifier.width(8.dp))
        // The weight gives the text all width left after the bar and gap, so long labels wrap
        // instead of pushing past the end padding.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colors.onSurface,
            style = AppTypography.style4
        )
    }
}

/**
 * Does the same job as renderPriceLabel for styled AnnotatedString text, with a 3 dp bar and fixed
 * 16 dp horizontal padding.
 */
@Composable
fun renderHeadingText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    topPadding: Dp = 48.dp,
    lineColor: Color = AppColors.accentLine
) {

    // The row again sizes to its text's minimum intrinsic height so the accent bar spans exactly
    // the heading's lines.
    Row(modifier = modifier.padding(start = 16.dp, top = topPadding, end = 16.dp, bottom = 16.dp).height(IntrinsicSize.Min)) {
        // accent bar to the left of the text
        Box(modifier = Modifier.fillMaxHeight().width(3.dp).background(lineColor, RoundedCornerShape(topEnd = 60.dp, bottomEnd = 60.dp)))
        // The gap keeps the 3 dp bar off the heading text.
        Spacer(modifier = Modifier.width(8.dp))
        // The weighted text fills the remaining row width and wraps within the 16 dp end padding.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colors.onSurface,
            style = AppTypography.style4
        )
    }
}

/**
 * Called from renderPlanCard's button only after both goal values are known to be non-null. It
 * packs the goal id, title and screen name into a new OrderDetailsState for each call.
 */
fun sendGoalAnalytics(goalId: String, goalTitle: String, screen: String, context: Context) {
    val PROPERTIES: OrderDetailsState = OrderDetailsState()
    PROPERTIES.orderStatus = goalId
    PROPERTIES.orderId = goalTitle
    PROPERTIES.orderDate = screen
    // The context passed in is the one renderPlanCard captured during composition.
    Analytics.trackEvent(ZaltetiaEnrollNowEvent(PROPERTIES), context)

}

/**
 * [renderPlanCard] by the names the course page passes: the plan's title stands for the monthly
 * charge, the entity id and type are the goal's id and title, the deep link names the screen, and
 * a plan that is not one-time shows its sub text and up-front price in the subscription layout.
 */
@Composable
fun renderPlanCard(
    planTitle: String,
    entityId: String?,
    entityType: String?,
    deeplink: String,
    isOneTime: Boolean,
    subText: String,
    price: String,
    onBuyClick: (String, String) -> Unit
) = renderPlanCard(
    monthlyCharge = planTitle, goalId = entityId, goalTitle = entityType, screen = deeplink,
    showSubscription = !isOneTime, subscriptionText = subText, discountedPrice = price,
    onBuyClick = onBuyClick
)

/**
 * [renderCouponPlanCard] by the names the course page passes: the remaining coupon time feeds the
 * urgency strip above the card. The card has no course-selection button of its own, so
 * showSelectCourseButton changes nothing.
 */
@Composable
fun renderCouponPlanCard(
    title: String,
    remainingTime: Long,
    upfrontPrice: String,
    subText: String,
    entityId: String?,
    entityType: String?,
    deepLink: String,
    showSelectCourseButton: Boolean,
    bestCoupon: Coupon?,
    onBuyClick: (String, String) -> Unit
) = renderCouponPlanCard(
    monthlyCharge = title, discounted_price_value = remainingTime, discountedPrice = upfrontPrice,
    subscriptionText = subText, goalId = entityId, goalTitle = entityType, screen = deepLink,
    coupon = bestCoupon, onBuyClick = onBuyClick
)

/**
 * [renderPlanCard] by the names the educator page passes: the plan's title, the goal, whether the
 * exact amount is shown in the subscription layout with its access line and price.
 */
@Composable
fun renderPlanCard(
    itemtitle: String,
    goalId: String?,
    goalName: String?,
    modifier: Modifier = Modifier,
    useExactAmount: Boolean,
    access: String,
    annualPrice: String,
    onBuyNowClick: (String, String) -> Unit
) = renderPlanCard(
    monthlyCharge = itemtitle, goalId = goalId, goalTitle = goalName, modifier = modifier,
    showSubscription = useExactAmount, subscriptionText = access, discountedPrice = annualPrice,
    onBuyClick = onBuyNowClick
)

/**
 * [renderCouponPlanCard] by the names the educator page passes: price is the coupon offer's
 * remaining millis, annualPrice the price paid, access the period line; showCouponTag tints the
 * card and coupenCode is the coupon.
 */
@Composable
fun renderCouponPlanCard(
    itemtitle: String,
    price: Long,
    annualPrice: String,
    access: String,
    goalId: String?,
    goalName: String?,
    modifier: Modifier = Modifier,
    showCouponTag: Boolean,
    coupenCode: Coupon?,
    onBuyClick: (String, String) -> Unit
) = renderCouponPlanCard(
    monthlyCharge = itemtitle, discounted_price_value = price, discountedPrice = annualPrice,
    subscriptionText = access, goalId = goalId, goalTitle = goalName, modifier = modifier,
    showGradient = showCouponTag, coupon = coupenCode, onBuyClick = onBuyClick
)
