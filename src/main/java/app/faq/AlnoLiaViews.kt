/*
 * Renders subscription plan cards: SubscriptionCard draws one AlnoLia with its title, savings line
 * and price, plus either a coupon-applied strip or a live offer countdown strip under the content.
 * A click on the card or its radio button reports the plan id through onclick, while the caller
 * holds the selection and passes it back as isSelected. When a coupon is applied to the selected
 * card, a Lottie tick plays over the content and the overlay slides away once the tick reaches its
 * last frame. OfferTimerBanner starts a CountDownTimer through startOfferCountdown, which stores
 * it in the file-level countDownTimer. The banner reads that field straight after the call to
 * learn which timer to cancel on dispose, so those two steps must stay in that order.
 */
package app.faq

import android.os.CountDownTimer
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Timer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.cardShadow
import app.theme.secondaryText
import app.theme.strikeThroughText
import app.ui.buttons.ThemeDefaults
import app.modifier.coloredShadow
import app.course.helpers.SubscriptionPricing
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.ui.R
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Holds the most recently started countdown. Each banner keeps its own timer and cancels it
 * when it leaves composition.
 */
private var countDownTimer: CountDownTimer? = null

/**
 * Draws a small tab followed by a green gradient label that reads FREE when isFree is true and
 * Recommended otherwise; Row aligns both to the top so the tab lines up with the label's square
 * top-start corner.
 */
@Composable
fun Badge(modifier: Modifier, isFree: Boolean) {
    Row(
        modifier = modifier.padding(end = 5.dp),
        verticalAlignment = Alignment.Top
    ) {
        Canvas(
            modifier = Modifier.size(12.dp)
        ) {
            val w = size.width
            val h = size.height
            // Triangle through the bottom-left, top-right and bottom-right corners of the 12dp
            // box, so its right angle sits at the bottom-right, next to the label.
            val trianglePath = Path().apply {
                moveTo(0f, h)
                lineTo(w, 0f)
                lineTo(w, h)
            }
            drawPath(trianglePath, color = AppColors.color10)
        }
        Text(
            text = if (isFree) "FREE" else "Recommended",
            modifier = Modifier
                .background(
                    brush = Brush.horizontalGradient(
                        listOf(Color(0xFF0B9C5D), Color(0xFF38D993))
                    ),
                    shape = RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp, bottomStart = 4.dp)
                )
                .padding(horizontal = 8.dp, vertical = 5.dp),
            color = Color.White,
            style = AppTypography.head8
        )
    }
}

/**
 * One selectable plan card. isSelected, hideSelector, hideTotal and showSavings only change what
 * is drawn; the single output is onclick with alnoLia.id, fired by both the card and the radio
 * button.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SubscriptionCard(
    alnoLia: AlnoLia,
    isSelected: Boolean,
    hideSelector: Boolean,
    hideTotal: Boolean,
    showSavings: Boolean = false,
    onclick: (String) -> Unit
) {
    val isCouponApplied = alnoLia.couponApplied
    val cardWidth = if (isSelected) 1.5.dp else 0.5.dp
    // A coupon forces the primary border even on an unselected card; otherwise only the selected
    // card gets primary, and the rest use a theme-dependent colour.
    val cartColor = if (isCouponApplied) {
        MaterialTheme.colors.primary
    } else {
        if (isSelected) {
            MaterialTheme.colors.primary
        } else {
            if (ThemeDefaults.isDark()) AppColors.color16 else AppColors.color29
        }
    }
    // Animating the colour makes a change of selection or coupon state fade the border instead of
    // switching it at once.
    val borderColor = animateColorAsState(cartColor)
    val shape = RoundedCornerShape(12.dp)
    // A recommended card gets 12dp of top padding to leave room for the badge, which straddles the
    // card's top edge and would otherwise be clipped or overlap the card above.
    ConstraintLayout(
        modifier = Modifier.padding(top = (if (alnoLia.isRecommended) 12 else 0).dp)
    ) {
        val (badgeRef, cardRef) = createRefs()
        // Selection raises the shadow values passed to coloredShadow, the elevation (2dp vs 0dp)
        // and the border width (1.5dp vs 0.5dp), so the chosen card stands out.
        Card(
            onClick = { onclick(alnoLia.id) },
            modifier = Modifier
                .defaultMinSize(minHeight = 84.dp)
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .coloredShadow(
                    MaterialTheme.colors.cardShadow,
                    if (isSelected) 0.4f else 0.1f,
                    12.dp,
                    if (isSelected) 16.dp else 4.dp,
                    (if (isSelected) 14 else 2).dp,
                    0.dp
                )
                .constrainAs(cardRef) {},
            shape = shape,
            backgroundColor = MaterialTheme.colors.surface,
            border = BorderStroke(cardWidth, borderColor.value),
            elevation = if (isSelected) 2.dp else 0.dp
        ) {
            // Uses a nested ConstraintLayout so the coupon overlay can be pinned to exactly the
            // content column's top and bottom.
            ConstraintLayout {
                val (overlayRef, contentRef) = createRefs()
                Column(
                    modifier = Modifier.constrainAs(contentRef) {},
                    verticalArrangement = Arrangement.Center
                ) {
                    val radioColor = animateColorAsState(MaterialTheme.colors.primary)
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 18.dp)
                            .fillMaxHeight(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // With the selector hidden, the 8dp spacer still stays, so the title keeps
                        // a small start inset.
                        if (!hideSelector) {
                            RadioButton(
                                selected = isSelected,
                                onClick = { onclick(alnoLia.id) },
                                colors = RadioButtonDefaults.colors(
                                    selectedColor = radioColor.value,
                                    unselectedColor = AppColors.color29
                                )
                            )
                        }
                        Spacer(modifier = Modifier.width(8.dp))
                        // The weight lets the title column take the free width and push the price
                        // column to the end.
                        Column(modifier = Modifier.weight(0.85f)) {
                            Text(
                                text = alnoLia.title,
                                color = MaterialTheme.colors.onSurface,
                                style = AppTypography.head6
                            )
                            // The savings line appears only when there is a real discount, for
                            // example oldCost 2000 and cost 1500 gives "Save ₹500"; "%,d" adds
                            // grouping separators, so 12000 shows as 12,000.
                            if (alnoLia.oldCost > alnoLia.cost) {
                                Spacer(modifier = Modifier.height(4.dp))
                                val savings = alnoLia.oldCost - alnoLia.cost
                                Text(
                                    text = "Save ₹${String.format("%,d", savings)}",
                                    modifier = Modifier.padding(horizontal = 5.dp, vertical = 4.dp),
                                    color = AppColors.color44,
                                    style = AppTypography.subhead5
                                )
                            }
                        }
                        Column(horizontalAlignment = Alignment.End) {
                            // showSavings replaces the per-unit price with a struck-through old
                            // price above the current cost.
                            if (showSavings) {
                                Text(
                                    text = "₹${String.format("%,d", alnoLia.oldCost)}",
                                    color = MaterialTheme.colors.strikeThroughText,
                                    textAlign = TextAlign.End,
                                    style = AppTypography.subhead2.copy(textDecoration = TextDecoration.LineThrough)
                                )
                                Text(
                                    text = "₹${String.format("%,d", alnoLia.cost)}",
                                    color = MaterialTheme.colors.onSurface,
                                    textAlign = TextAlign.End,
                                    style = AppTypography.subhead4
                                )
                            } else {
                                // first: price to show, second: label appended after it
                                val pricing = SubscriptionPricing.priceAndUnit(alnoLia)
                                // A positive price gets a trailing slash so the unit label reads
                                // after it, for example 499 gives "₹499/" followed by
                                // pricing.second; a zero or lower value is shown bare, with no
                                // slash.
                                val price = if (pricing.first > 0) "${pricing.first}/" else pricing.first.toString()
                                val priceText = buildAnnotatedString {
                                    withStyle(
                                        SpanStyle(
                                            color = MaterialTheme.colors.onSurface,
                                            fontSize = 20.sp,
                                            fontWeight = FontWeight.Bold
                                        )
                                    ) {
                                        append("₹$price")
                                    }
                                    // The unit label and the Total line are both dropped when
                                    // hideTotal is set, leaving only the bold price.
                                    if (!hideTotal) {
                                        withStyle(
                                            SpanStyle(
                                                color = MaterialTheme.colors.secondaryText,
                                                fontSize = 12.sp,
                                                fontWeight = FontWeight.Normal
                                            )
                                        ) {
                                            append(pricing.second)
                                        }
                                    }
                                }
                                Text(text = priceText)
                                // Total shows alnoLia.cost without grouping separators, unlike the
                                // savings and showSavings prices.
                                if (!hideTotal) {
                                    Spacer(modifier = Modifier.height(7.dp))
                                    Text(
                                        text = "Total ₹${alnoLia.cost}",
                                        color = AppColors.totalPriceText,
                                        textAlign = TextAlign.End,
                                        style = AppTypography.caption2
                                    )
                                }
                            }
                        }
                    }
                    // The coupon strip and the offer countdown are mutually exclusive, and the
                    // coupon strip wins.
                    if (isCouponApplied) {
                        SavingsMessage(subscription = alnoLia)
                    } else {
                        val offers = alnoLia.offers
                        // The banner is created only when both offer times are present and
                        // non-empty; a null offers object or a blank time hides it.
                        if (offers?.offerStartTime?.isNotEmpty() == true && alnoLia.offers?.offerEndTime?.isNotEmpty() == true) {
                            OfferTimerBanner(subscription = alnoLia)
                        }
                    }
                }
                // Keyed on isSelected and isCouponApplied, so the flag resets to true whenever
                // either changes, and selecting a couponed card again replays the tick overlay.
                var showCouponOverlay by remember(isSelected, isCouponApplied) { mutableStateOf(true) }
                // Covers the card content until the tick animation has finished, then slides away
                if (isCouponApplied && isSelected) {
                    // The overlay shows only on a selected card with a coupon; it fades in and,
                    // once showCouponOverlay turns false, slides up by its own full height on a
                    // spring with stiffness 200.
                    AnimatedVisibility(
                        visible = showCouponOverlay,
                        modifier = Modifier
                            .fillMaxSize()
                            .constrainAs(overlayRef) {
                                // Linking top and bottom to the content with fillToConstraints
                                // makes the overlay exactly as tall as the card content it covers.
                                top.linkTo(contentRef.top)
                                bottom.linkTo(contentRef.bottom)
                                height = Dimension.fillToConstraints
                            },
                        enter = fadeIn(),
                        exit = slideOutVertically(
                            animationSpec = spring(
                                stiffness = 200f,
                                visibilityThreshold = IntOffset.VisibilityThreshold
                            ),
                            targetOffsetY = { -it }
                        )
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(MaterialTheme.colors.surface)
                                .padding(start = 16.dp, top = 12.dp, bottom = 12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The tick's end callback clears showCouponOverlay, which starts the
                            // exit slide and reveals the content underneath.
                            CouponAppliedTick(modifier = Modifier.size(60.dp)) {
                                showCouponOverlay = false
                            }
                            Spacer(modifier = Modifier.width(24.dp))
                            Column(verticalArrangement = Arrangement.Center) {
                                Text(
                                    text = stringResource(R.string.offer_applied),
                                    color = MaterialTheme.colors.onSurface,
                                    fontSize = 16.sp,
                                    style = AppTypography.head6
                                )
                                Text(
                                    text = stringResource(R.string.you_are_saving),
                                    color = MaterialTheme.colors.secondaryText,
                                    style = AppTypography.subhead5
                                )
                                // Same difference as the card's savings line, but shown whenever
                                // the overlay is up, even if oldCost is not above cost.
                                Text(
                                    text = String.format("%,d", alnoLia.oldCost - alnoLia.cost),
                                    color = MaterialTheme.colors.onSurface,
                                    style = AppTypography.subhead4
                                )
                            }
                        }
                    }
                }
            }
        }
        // hideTotal doubles as the FREE flag for the badge text.
        if (alnoLia.isRecommended) {
            // Badge sits centred on the card's top edge, near its end
            Badge(
                modifier = Modifier.constrainAs(badgeRef) {
                    top.linkTo(cardRef.top)
                    bottom.linkTo(cardRef.top)
                    end.linkTo(cardRef.end, margin = 24.dp)
                },
                isFree = hideTotal
            )
        }
    }
}

/**
 * Plays the coupon tick animation from the raw resource and calls onAnimationEnded from
 * composition once progress reaches 1f.
 */
@Composable
fun CouponAppliedTick(modifier: Modifier, onAnimationEnded: () -> Unit) {
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.goal_coupon_applied_tick)
    )

    // One iteration, so progress runs from 0 to 1 a single time and then holds at 1f.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = 1
    )

    LottieAnimation (
        composition = composition,
        progress = progress,
        modifier = modifier,
        alignment = Alignment.Center
    )
    // The check runs during composition, so it fires on any recomposition while progress stays at
    // 1f; the caller's callback only sets a flag to false, so repeated calls have no further
    // effect.
    if(progress == 1f) {
        onAnimationEnded()
    }
}

/**
 * Strip along the card's bottom edge, with rounded bottom corners to match the 12dp card shape,
 * that states the coupon saving.
 */
@Composable
fun SavingsMessage(subscription: AlnoLia) {
    val savings: Int = subscription.oldCost - subscription.cost
    Row (
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = MaterialTheme.colors.primary,
                shape = RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp)
            )
            .height(22.dp)
            .padding(start = 20.dp, end = 20.dp, bottom = 2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The string resource carries an {amount} placeholder that is filled with the grouped
        // savings, for example 1500 becomes 1,500.
        Text(
            text = stringResource(com.dornerio.tbapp.resource_module.R.string.coupon_applied_you_save_extra_x)
                .replace("{amount}", String.format("%,d", savings)),
            modifier = Modifier
                .height(12.dp)
                .align(Alignment.CenterVertically),
            color = MaterialTheme.colors.onPrimary,
            style = AppTypography.head8
        )
    }
}

/**
 * Shows the countdown strip only while the current time lies between the parsed offer start and
 * end; outside that window it composes nothing and starts no timer.
 */
@Composable
fun OfferTimerBanner(subscription: AlnoLia) {
    val offerStartTime = AppUtils.parseServerTime(subscription.offers?.offerStartTime)
    val offerEndTime = AppUtils.parseServerTime(subscription.offers?.offerEndTime)
    val curTime = Date()

    // Date is Comparable, so this is a closed range test: a time exactly equal to the start or end
    // still shows the banner.
    if (curTime in offerStartTime..offerEndTime) {
        // Starts empty and is filled by the timer's ticks, so the strip can briefly show only the
        // icon.
        var text by remember { mutableStateOf("") }
        // Keyed on offerEndTime, so a recomposition with the same end time keeps the running
        // timer, and a new end time cancels the old one and starts a fresh one.
        DisposableEffect(offerEndTime) {
            startOfferCountdown(endTime = offerEndTime, curTime = curTime) {
                text = it
            }
            // Captures the timer this effect just started, so onDispose cancels that one even if
            // another banner has since replaced the shared field.
            val timer = countDownTimer
            onDispose { timer?.cancel() }
        }
        // In dark theme both gradient stops are primaryVariant, which gives a flat fill; in light
        // theme it is a two-shade blue gradient.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp)
                .background(
                    brush = Brush.horizontalGradient(
                        listOf(
                            if (ThemeDefaults.isDark()) MaterialTheme.colors.primaryVariant else Color(0xFF0A4CEE),
                            if (ThemeDefaults.isDark()) MaterialTheme.colors.primaryVariant else Color(0xFF3E77FA)
                        )
                    ),
                    shape = RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp)
                )
                .padding(start = 20.dp, end = 20.dp, bottom = 2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Default.Timer,
                contentDescription = "",
                modifier = Modifier.size(12.dp),
                tint = MaterialTheme.colors.onPrimary
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = text,
                modifier = Modifier.height(12.dp),
                color = MaterialTheme.colors.onPrimary,
                style = AppTypography.head8
            )
        }
    }
}

/**
 * Starts a one-second CountDownTimer up to endTime and pushes each formatted message to update,
 * ending with "Offer Ended" in onFinish.
 */
fun startOfferCountdown(
    endTime: Date,
    curTime: Date,
    update: (String) -> Unit
) {
    // The total span is fixed at start; for example, an end 2h 5m 7s after curTime gives 7,507,000
    // ms.
    val millisInFuture = (endTime.time - curTime.time)
    // Each banner cancels the timer it started when it leaves composition.
    countDownTimer = null
    // Clearing the field does not cancel an earlier timer; only the onDispose in OfferTimerBanner
    // does.
    countDownTimer =
        object : CountDownTimer(
            millisInFuture,
            1000
        ) {
            override fun onTick(millisUntilFinished: Long) {
                // The threshold is 3 days, or 259,200,000 ms, which fits in Int. It is tested
                // against the starting span, not the remaining time, so one timer keeps a single
                // format for its whole run.
                if (millisInFuture <  (3 * 24* 60 * 60 * 1000)) {
                    // Hours are not wrapped at 24 and minutes and seconds are remainders, so
                    // 7,507,000 ms shows " Offer ends in 02:05:07, Hurry Up!", with a leading
                    // space.
                    update(
                        " " + "Offer ends in %02d:%02d:%02d, Hurry Up!".format(
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                            ),
                            (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                            ))
                        )
                    )
                } else {
                    // Days are truncated and padded to width 2, so 4.5 days left shows "Offer ends
                    // in  4 Days, Hurry Up!".
                    update(
                        "Offer ends in %2d Days, Hurry Up!".format(
                            TimeUnit.MILLISECONDS.toDays(millisUntilFinished),
                        )
                    )
                }
            }

            // Runs when the span elapses, unless onDispose cancelled the timer first.
            override fun onFinish() {
                update("Offer Ended")
            }
        }.start()
}
