/*
 * Renders a reminder to finish paying for a goal subscription, built with Jetpack Compose.
 * PaymentCompletionSheet places a PaymentCompletionCard and a PaymentIncompleteBanner in a
 * ConstraintLayout so that the banner overlaps the card's top edge. The card reads the
 * subscription title, the old cost, the discounted cost and an optional coupon from
 * GoalPurchaseStateData. It passes button taps to the caller's onCompletePaymentClicked lambda. No
 * state is held here: every value is redrawn from the passed data on recomposition, and each theme
 * check picks the dark or light color where it is used.
 */
package app.obredex.coupon

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.dornerio.tbapp.models.tb_super.purchase.GoalPurchaseStateData
import com.dornerio.tbapp.resource_module.R

import app.modifier.coloredShadow
import theme.buttonColor
import theme.captionTextStyle
import theme.labelColor
import theme.labelTextStyle
import theme.oldPriceColor
import theme.oldPriceTextStyle
import theme.priceTextStyle
import theme.shadowColor
import theme.stripAccentColor
import theme.stripBackgroundColor
import theme.titleTextStyle
import theme.valueTextStyle
import addDoubt.model.AppText
import addDoubt.model.ShapedIconButton
import we0.isDarkTheme

/**
 * Draws a header row with the title and prices above a tinted strip that holds the optional coupon
 * and the payment button. The click lambda goes straight to the button, so the card does nothing
 * else on a tap.
 */
@Composable
fun PaymentCompletionCard(
    modifier: Modifier = Modifier,
    goalPurchaseStateData: GoalPurchaseStateData,
    onCompletePaymentClicked: () -> Unit
) {
    // Two color stops for the vertical gradient on the card's border, chosen by theme each time
    // the card composes.
    val brushV =
        if (isDarkTheme()) listOf(Color(0xF3F0FF), Color(0xFFF04354))
        else listOf(Color(0xFFF3F0FF), Color(0xFFFFB0B0))

    // The border and the Surface use the same 12.dp rounded shape, so the gradient outline follows
    // the clipped corners.
    Surface(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .border(1.dp, Brush.verticalGradient(brushV), RoundedCornerShape(12.dp))
            .coloredShadow(MaterialTheme.colors.shadowColor, 0.2f, 12.dp, 12.dp, 3.dp, 0.dp),
        shape = RoundedCornerShape(12.dp)
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.surface)
        ) {
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 22.dp, end = 23.dp, bottom = 12.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The weights 2.5 and 1 split the row, so this title column gets 2.5/3.5 of the
                // width (about 71%) and the price column gets about 29%.
                Column(
                    modifier = Modifier.weight(2.5f)
                ) {
                    Text(
                        text = "Complete your payment for",
                        style = captionTextStyle,
                        color = MaterialTheme.colors.onSurface
                    )

                    Text(
                        text = goalPurchaseStateData.subscription?.title + " Zaltetia",
                        style = titleTextStyle,
                        color = MaterialTheme.colors.onSurface
                    )
                }

                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.End
                ) {
                    // "%,d" adds the default locale's grouping separator, so an old cost of 12500
                    // shows as ₹12,500 in an English locale. The struck-through old price sits
                    // above the discounted one.
                    Text(
                        text = "\u20B9" + String.format("%,d", goalPurchaseStateData.subscription?.oldCost),
                        style = oldPriceTextStyle.copy(textDecoration = TextDecoration.LineThrough),
                        color = if (isDarkTheme()) Color(0xFF54575E) else oldPriceColor
                    )

                    // The discounted cost uses the same grouping, is kept to a single line and is
                    // shown at a larger 22.sp size.
                    AppText(
                        text = "\u20B9" + String.format("%,d", goalPurchaseStateData.discountedCost),
                        style = priceTextStyle.copy(fontSize = 22.sp),
                        color = MaterialTheme.colors.onSurface,
                        maxLines = 1,
                        scaleFactor = 0.8f
                    )
                }
            }

            // The strip uses a translucent accent in dark theme and a solid strip color in light
            // theme.
            Row(
                modifier = modifier
                    .background(if (isDarkTheme()) stripAccentColor.copy(alpha = 0.24f) else stripBackgroundColor)
                    .padding(vertical = 11.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The coupon column appears only when a coupon exists. With a coupon, the row
                // splits 2:3 between the coupon text and the button (40% and 60%). Without one,
                // the button is the only weighted child and takes the whole row.
                if (goalPurchaseStateData.coupon != null) {
                    Column(
                        modifier = Modifier
                            .padding(start = 15.dp)
                            .weight(2f)
                    ) {
                        Text(
                            text = "Coupon Applied:",
                            style = labelTextStyle,
                            color = MaterialTheme.colors.labelColor,
                        )

                        // The safe call and empty fallback leave this line blank when the coupon
                        // has no shortDesc.
                        Text(
                            text = goalPurchaseStateData.coupon?.shortDesc ?: "",
                            style = valueTextStyle,
                            color = MaterialTheme.colors.onSurface
                        )
                    }
                }
                ShapedIconButton(
                    modifier = Modifier
                        .height(36.dp)
                        .fillMaxWidth()
                        .padding(start = 9.dp, end = 9.dp)
                        .weight(3f),
                    padding = Modifier.padding(horizontal = 8.dp, vertical = 6.dp),
                    text = "Complete Payment",
                    color = buttonColor,
                    textColor = Color.White,
                    onClick = onCompletePaymentClicked
                )
            }
        }
    }
}

/**
 * Lays out the card with the banner overlaid on it, passing the data and the click lambda through
 * unchanged.
 */
@Composable
fun PaymentCompletionSheet(
    goalPurchaseStateData: GoalPurchaseStateData,
    onCompletePaymentClicked: () -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 12.dp)
    ) {
        val (bannerRef, cardRef) = createRefs()

        // The card is composed before the banner, so the banner is drawn on top where the two
        // overlap. The card's empty constrainAs block leaves it at the layout's top start.
        PaymentCompletionCard(
            modifier = Modifier.constrainAs(cardRef) {},
            goalPurchaseStateData = goalPurchaseStateData,
            onCompletePaymentClicked = onCompletePaymentClicked
        )

        // The banner straddles the card's top edge, inset from the card's start
        PaymentIncompleteBanner(
            modifier = Modifier.constrainAs(bannerRef) {
                // Linking both the top and the bottom to the card's top centers the banner
                // vertically on that edge, so half of its height sits above the card.
                top.linkTo(cardRef.top)
                bottom.linkTo(cardRef.top)
                start.linkTo(cardRef.start, margin = 16.dp)
            }
        )
    }
}

/**
 * A small label with a horizontal gradient background, an alert icon and white text. It sizes
 * itself to its content plus the 8, 2, 4 and 2 dp padding.
 */
@Composable
fun PaymentIncompleteBanner(
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .background(
                Brush.horizontalGradient(listOf(Color(0xFFF4707D), Color(0xFFE03141))),
                RoundedCornerShape(4.dp)
            )
            .padding(start = 8.dp, top = 2.dp, end = 4.dp, bottom = 2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The contentDescription gives screen readers a spoken label for the alert icon.
        Image(
            painter = painterResource(id = R.drawable.ic_outlined_round_problem),
            contentDescription = "payment alert",
        )

        // A fixed 4.dp gap separates the icon from the label text.
        Spacer(modifier = Modifier.width(4.dp))

        Text(
            text = "Payment Incomplete",
            style = valueTextStyle,
            color = Color.White
        )
    }
}
