/*
 * Builds the Compose UI for a discount coupon card. ObreDexDiscountOfferCoupon is the entry point:
 * it derives the offer line from the coupon, reads an offer image from RemoteConfigManager, and by
 * the model's uiType shows either RecommendedGoalCard, a price card for recommendedGoalSubs, or
 * CouponContent, a ticket-shaped card. On the second path a CountDownTimer writes a formatted
 * countdown into Compose state each second, and that text becomes CouponContent's title, which
 * drives its timer badge. The claim callback is passed unchanged to each card's button, and the
 * last CouponContent overload only renames arguments and forwards to the entry point.
 */
package app.obredex.coupon

import android.os.CountDownTimer
import android.text.TextUtils

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import app.goal.AlnoLiaUtil

import app.image.getImageUrl

import app.theme.bodyTextStyle
import app.theme.captionTextStyle
import app.theme.couponBackgroundDark
import app.theme.couponDescriptionColor
import app.theme.descriptionTextStyle
import app.theme.offerTextStyle
import app.theme.priceTextStyle
import app.theme.saleButtonColor
import app.theme.salePriceColor
import app.theme.saleTextColor
import app.theme.timerBackgroundDark
import app.theme.timerContentColor
import app.theme.timerGradientEndLight
import app.theme.timerGradientStartLight
import app.theme.titleTextStyle

import app.ui.button.ObreDexButton

import app.ui.shape.CouponCardShape
import app.ui.shape.CouponTicketShape

import app.util.DateTimeUtil

import coil.compose.rememberImagePainter
import coil.size.OriginalSize

import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.tb_super.R

/**
 * Lays out a card split at half its height: the offer image sits in the upper half, and a nested
 * layout with the validity line, price, struck-through old price and claim button sits in the
 * lower half. Prices and the validity text are read from recommendedGoalSubs. A non-empty bgColor
 * must be a string that android.graphics.Color.parseColor accepts, or parsing throws; null or
 * empty falls back to a fixed color.
 */
@Composable
fun RecommendedGoalCard(
    modifier: Modifier = Modifier,
    recommendedGoalSubs: AlnoLia,
    bgColor: String?,
    title: String?,
    offerText: String,
    offerImage: String?,
    descriptionText: String,
    buttonText: String,
    onClaimClick: () -> Unit
) {
    // clip comes before background, so the background is painted only inside the CouponCardShape
    // outline; with the order reversed, the full rectangle would be filled.
    ConstraintLayout(
        modifier = modifier
            .padding(start = 2.dp, top = 2.dp, end = 2.dp)
            .wrapContentHeight()
            .fillMaxWidth()
            .clip(CouponCardShape(10.dp, 8.dp))
            .background(
                if (!bgColor.isNullOrEmpty()) Color(android.graphics.Color.parseColor(bgColor))
                else Color(android.graphics.Color.parseColor("#131653"))
            )
    ) {
        val (offerImageRef, contentRef) = createRefs()
        // The image's bottom and the content's top both link to this guideline at 0.5f, so the two
        // halves meet at the middle whatever the image's size.
        val centerGuideline = createGuidelineFromTop(0.5f)

        // A non-empty offerImage is resolved through getImageUrl and loaded by Coil at
        // OriginalSize, so the request is not scaled down to the view's bounds; null or empty uses
        // the bundled default drawable.
        val painter: Painter = if (!offerImage.isNullOrEmpty()) {
            rememberImagePainter(
                data = getImageUrl(offerImage),
                builder = { size(OriginalSize) }
            )
        } else {
            painterResource(R.drawable.coupon_default_image)
        }
        // FillHeight scales the picture to the height it gets and keeps its aspect ratio, so the
        // width follows that ratio.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(offerImageRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(centerGuideline)
                },
            contentScale = ContentScale.FillHeight
        )

        ConstraintLayout(
            modifier = Modifier
                .constrainAs(contentRef) {
                    top.linkTo(centerGuideline)
                    bottom.linkTo(parent.bottom)
                }
                .fillMaxWidth()
                .padding(start = 17.dp, end = 17.dp, bottom = 5.dp)
        ) {
            val (titleRef, priceRef, oldPriceRef, buttonRef) = createRefs()

            // The validity text from AlnoLiaUtil is followed by "Now @ Just", which leads into the
            // price shown below it.
            Text(
                text = "${AlnoLiaUtil.getValidityText(recommendedGoalSubs)} Now @ Just",
                modifier = Modifier.constrainAs(titleRef) {
                    top.linkTo(parent.top, 5.dp)
                },
                color = saleTextColor,
                style = captionTextStyle
            )
            // cost is concatenated after the currency sign in its plain string form, with no
            // number formatting.
            Text(
                text = "\u20b9" + recommendedGoalSubs.cost,
                modifier = Modifier
                    .padding(top = 5.dp)
                    .wrapContentWidth()
                    .constrainAs(priceRef) {
                        top.linkTo(titleRef.bottom)
                    },
                color = salePriceColor,
                style = priceTextStyle
            )
            // The old price sits between the price's end and the button's start with 8dp gaps, its
            // bottom 2dp above the price's bottom; fillToConstraints lets it shrink into that gap
            // instead of running under the button.
            Text(
                text = "\u20b9" + recommendedGoalSubs.oldCost,
                modifier = Modifier.constrainAs(oldPriceRef) {
                    start.linkTo(priceRef.end, 8.dp)
                    end.linkTo(buttonRef.start, 8.dp)
                    bottom.linkTo(priceRef.bottom, 2.dp)
                    width = Dimension.fillToConstraints
                },
                color = saleTextColor,
                style = bodyTextStyle.copy(textDecoration = TextDecoration.LineThrough)
            )
            // The top links to the title's top and the bottom to the parent's bottom, so the
            // button is centered vertically across the title and price block at the end edge.
            ObreDexButton(
                text = buttonText,
                icon = null,
                contentPadding = PaddingValues(horizontal = 18.dp, vertical = 8.dp),
                backgroundColor = saleButtonColor,
                contentColor = saleTextColor,
                modifier = Modifier
                    .constrainAs(buttonRef) {
                        top.linkTo(titleRef.top)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .wrapContentWidth(),
                onClick = { onClaimClick() }
            )
        }
    }
}

/**
 * Draws a ticket-shaped coupon: an optional timer badge on the top edge, the uppercased offer text
 * with the description below it, an image at the top end, and a full-width claim button at the
 * bottom. title carries the countdown text; when image is null, the bundled coins drawable is
 * shown instead.
 */
@Composable
fun CouponContent(
    modifier: Modifier = Modifier,
    title: String?,
    offerText: String,
    image: Painter? = null,
    descriptionText: String,
    buttonText: String,
    onClaimClick: () -> Unit
) {
    // The 10dp top padding leaves room for the timer badge, which is centered on the card's top
    // edge and so reaches above it. Light theme uses a four-stop linear gradient; dark theme
    // passes the same color twice, which paints one flat color.
    ConstraintLayout(
        modifier = modifier
            .padding(start = 2.dp, top = 10.dp, end = 2.dp)
            .wrapContentHeight()
            .fillMaxWidth()
            .background(
                brush = Brush.linearGradient(
                    colors = if (MaterialTheme.colors.isLight) {
                        listOf(
                            Color(0xFFF6FFFB),
                            Color(0xFFF6FFFB),
                            Color(0xFFEBFFF7),
                            Color(0xFFE0FFF2)
                        )
                    } else {
                        listOf(couponBackgroundDark, couponBackgroundDark)
                    }
                ),
                shape = CouponTicketShape(10.dp, 12.dp)
            )
    ) {
        // timerRef is attached only when the badge is composed, and no other view links to it, so
        // the rest of the layout does not shift when the badge is absent.
        val (timerRef, offerRef, descriptionRef, buttonRef, coinImageRef) = createRefs()

        // The expiry timer is shown only when a timer text exists and it is enabled remotely
        if (!title.isNullOrEmpty() && RemoteConfigManager.getInstance().isOfferTimerEnabled()) {
            Row(
                modifier = Modifier
                    .constrainAs(timerRef) {
                        // Linking both top and bottom to the parent's top centers the badge
                        // vertically on the card's top edge.
                        start.linkTo(parent.start, 20.dp)
                        bottom.linkTo(parent.top)
                        top.linkTo(parent.top)
                    }
                    .background(
                        brush = Brush.horizontalGradient(
                            if (MaterialTheme.colors.isLight) {
                                listOf(timerGradientStartLight, timerGradientEndLight)
                            } else {
                                listOf(
                                    timerBackgroundDark.copy(alpha = 0.24f),
                                    timerBackgroundDark.copy(alpha = 0.24f)
                                )
                            }
                        ),
                        shape = RoundedCornerShape(topStart = 2.dp, bottomStart = 2.dp)
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon and both texts share timerContentColor from the theme colors.
                Image(
                    painter = painterResource(R.drawable.ic_timer),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .padding(horizontal = 2.dp),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.timerContentColor)
                )
                Text(
                    text = stringResource(R.string.offer_expires_in),
                    modifier = Modifier.padding(top = 2.dp, end = 4.dp, bottom = 2.dp),
                    color = MaterialTheme.colors.timerContentColor,
                    style = captionTextStyle
                )
                Text(
                    text = title,
                    modifier = Modifier.padding(top = 2.dp, end = 4.dp, bottom = 2.dp),
                    color = MaterialTheme.colors.timerContentColor,
                    style = captionTextStyle
                )
            }
        }

        // The offer text spans from 20dp inside the start edge to 16dp before the image; with
        // fillToConstraints, long text wraps within that span.
        Text(
            text = offerText.uppercase(),
            modifier = Modifier.constrainAs(offerRef) {
                start.linkTo(parent.start, 20.dp)
                end.linkTo(coinImageRef.start, 16.dp)
                top.linkTo(parent.top, 20.dp)
                width = Dimension.fillToConstraints
            },
            color = MaterialTheme.colors.onSurface,
            style = offerTextStyle
        )
        // The description reuses the offer text's start and end, so both wrap at the same width
        // and line up on the left.
        Text(
            text = descriptionText,
            modifier = Modifier
                .constrainAs(descriptionRef) {
                    start.linkTo(offerRef.start)
                    end.linkTo(offerRef.end)
                    top.linkTo(offerRef.bottom, 4.dp)
                    width = Dimension.fillToConstraints
                }
                .wrapContentHeight(),
            color = MaterialTheme.colors.couponDescriptionColor,
            style = descriptionTextStyle
        )
        // The image is a fixed 85 by 80 dp box at the top end; Fit scales any supplied painter to
        // fit inside it without cropping.
        Image(
            painter = image ?: painterResource(R.drawable.ic_coupon_coins),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(coinImageRef) {
                    end.linkTo(parent.end, 16.dp)
                    top.linkTo(parent.top, 4.dp)
                }
                .width(85.dp)
                .height(80.dp),
            contentScale = ContentScale.Fit
        )
        // The button spans the parent's width below the description, and the padding insets it
        // 16dp from the sides and the bottom edge.
        ObreDexButton(
            text = buttonText,
            icon = null,
            contentPadding = PaddingValues(vertical = 12.dp),
            modifier = Modifier
                .constrainAs(buttonRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(descriptionRef.bottom, 16.dp)
                }
                .defaultMinSize(1.dp, 1.dp)
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            onClick = { onClaimClick() }
        )
    }
}

/**
 * Entry point. It computes the display values once, when it enters composition, then picks the
 * card by uiType; timerMillis is the countdown length in milliseconds.
 */
@Composable
fun ObreDexDiscountOfferCoupon(
    userName: String,
    timerMillis: Long,
    obreDexDiscountOfferCouponModel: ObreDexDiscountOfferCouponModel,
    onClaimClick: () -> Unit
) {
    val coupon = obreDexDiscountOfferCouponModel.coupon
    // Read from RemoteConfigManager only on first composition; remember has no key, so later
    // config changes are not seen while this stays composed.
    val offerImageFromFb by remember {
        mutableStateOf(RemoteConfigManager.getInstance().getObreDexOfferImage())
    }
    // Seeded from timerMillis on first composition only; the timer below starts from this value.
    var countdownMillis by remember { mutableStateOf(timerMillis) }
    // Starts empty, so CouponContent hides its timer badge until the first tick writes a value.
    var timerText by remember { mutableStateOf("") }
    // A non-empty shortDesc wins. Otherwise, discountType "percent" with discountValue 20 gives
    // "FLAT 20% OFF", and any other type gives "FLAT", the currency sign, then " 20 OFF". Computed
    // once via remember.
    val couponText by remember {
        mutableStateOf(
            if (!TextUtils.isEmpty(coupon.shortDesc)) coupon.shortDesc
            else if (coupon.discountType == "percent") "FLAT " + coupon.discountValue + "% OFF"
            else "FLAT \u20b9 " + coupon.discountValue + " OFF"
        )
    }

    Surface {
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp)) {
            // The header is the string resource formatted with userName, followed directly by the
            // model's title, or by a fixed fallback sentence when title is null; an empty title
            // adds nothing.
            Text(
                text = stringResource(R.string.super_coupon_title_text, userName) +
                    (obreDexDiscountOfferCouponModel.title ?: "We have a Special offer for you"),
                modifier = Modifier.padding(bottom = 18.dp),
                color = MaterialTheme.colors.onSurface,
                style = titleTextStyle
            )
            // Only the exact value "sale" selects the price card; any other uiType takes the timed
            // coupon path.
            if (obreDexDiscountOfferCouponModel.uiType == "sale") {
                // Both branches add a 12dp rounded shadow in dark theme, and light theme passes a
                // bare Modifier.
                RecommendedGoalCard(
                    modifier = if (MaterialTheme.colors.isLight) Modifier
                    else Modifier.shadow(12.dp, RoundedCornerShape(12.dp)),
                    recommendedGoalSubs = obreDexDiscountOfferCouponModel.recommendedGoalSubs,
                    bgColor = obreDexDiscountOfferCouponModel.bottomBgColor,
                    title = "",
                    offerText = "",
                    offerImage = obreDexDiscountOfferCouponModel.promotionalBgImage,
                    descriptionText = coupon.longDesc,
                    buttonText = stringResource(R.string.offer_coupon_cta_text),
                    onClaimClick = onClaimClick
                )
            } else {
                // Keyed on Unit, the timer starts once when this branch enters composition, and
                // onDispose cancels it when the branch leaves, for example when uiType becomes
                // "sale" or the screen goes away, so no ticks write state after disposal.
                DisposableEffect(Unit) {
                    // Ticks every 1000 ms, each formatting the remaining milliseconds into
                    // timerText, which recomposes CouponContent with the new title. With
                    // countdownMillis at zero or less it goes straight to onFinish, and timerText
                    // stays empty.
                    val timer = object : CountDownTimer(countdownMillis, 1000L) {
                        override fun onFinish() {
                            // Resetting countdownMillis does not restart the timer, because the
                            // effect is keyed on Unit and never relaunches; after
                            // finishing, timerText keeps the last tick's value.
                            countdownMillis = timerMillis
                        }

                        override fun onTick(millisUntilFinished: Long) {
                            timerText = DateTimeUtil.formatCountdownTime(millisUntilFinished)
                        }
                    }.start()
                    onDispose { timer.cancel() }
                }
                // Image priority: first the remote-config image, resolved through getImageUrl;
                // then the coupon's own image, handed to Coil as given; else null, which makes
                // CouponContent show its default coins drawable.
                val couponImage = if (!offerImageFromFb.isNullOrEmpty()) {
                    rememberImagePainter(getImageUrl(offerImageFromFb))
                } else if (!obreDexDiscountOfferCouponModel.coupon.image.isNullOrEmpty()) {
                    rememberImagePainter(obreDexDiscountOfferCouponModel.coupon.image)
                } else {
                    null
                }
                // title receives the live countdown text, so the badge appears once the first tick
                // has set it.
                CouponContent(
                    modifier = if (MaterialTheme.colors.isLight) Modifier
                    else Modifier.shadow(12.dp, RoundedCornerShape(12.dp)),
                    title = timerText,
                    offerText = couponText,
                    image = couponImage,
                    descriptionText = coupon.longDesc,
                    buttonText = stringResource(R.string.offer_coupon_cta_text),
                    onClaimClick = onClaimClick
                )
            }
        }
    }
}

/**
 * [ObreDexDiscountOfferCoupon] by the names the educator page passes: price is the offer timer's
 * millis and onBuyNow the claim click.
 */
@Composable
fun CouponContent(
    userName: String,
    price: Long,
    couponModel: ObreDexDiscountOfferCouponModel,
    onBuyNow: () -> Unit
) = ObreDexDiscountOfferCoupon(userName, price, couponModel, onBuyNow)
