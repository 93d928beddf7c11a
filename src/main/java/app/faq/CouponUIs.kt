/*
 * Draws a horizontally scrolling strip of coupon cards. Each card shows an icon, a description, an
 * Apply or Remove label, and either a live expiry countdown or a secondary title line. CouponList
 * walks the list by index and marks a card as applied when its coupon code equals appliedCode.
 * CouponUI then picks the colors, the icon and the label text from that flag. Taps report upward,
 * sending either the code to apply or a bare remove call. The caller must change appliedCode for
 * the cards to redraw in their new state.
 */
package app.faq

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.theme.AppColors
import app.theme.AppTypography
import app.toast.ImageLoader
import app.ui.buttons.ThemeDefaults
import app.modifier.dashedBorder
import app.ui.shapes.CouponShape
import coil.compose.rememberImagePainter
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.resource_module.R
import coursepage.Coupon2
import java.util.concurrent.TimeUnit

/**
 * The strip holds no state of its own, so the applied highlight follows only the appliedCode
 * argument. With the default empty string, no card is applied unless a coupon's code is itself
 * empty.
 */
@Composable
fun CouponList(
    list: List<Coupon2>,
    appliedCode: String = "",
    lazyListState: LazyListState = rememberLazyListState(),
    onApplyCouponClick: (String) -> Unit,
    onRemoveCoupon: () -> Unit = {},
) {
    val context = LocalContext.current
    LazyRow(
        state = lazyListState,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Items are created by position with no key, so Compose ties each card's remembered timer
        // state to its slot. That state still resets when the coupon at a slot changes code or
        // expiry, because those values are the remember keys.
        items(list.size) {
            val coupon = list[it]
            // More than one card is marked applied only if the list holds duplicate codes equal to
            // appliedCode.
            CouponUI(
                coupon = coupon,
                isApplied = coupon.coupon == appliedCode,
                onApplyCouponClick = { couponCode -> onApplyCouponClick(couponCode) },
                onRemoveCoupon = { onRemoveCoupon() }
            )
        }
    }
}

@Composable
fun CouponUI(
    coupon: Coupon2,
    modifier: Modifier = Modifier,
    isApplied: Boolean = false,
    onApplyCouponClick: (String) -> Unit,
    onRemoveCoupon: () -> Unit,
) {
    // The state is keyed on the code and the expiry, so a card that gets a new coupon starts over
    // with no timer text. It shows its title line until the countdown first runs.
    val timerText = remember(coupon.coupon, coupon.expiresIn) { mutableStateOf<String?>(null) }
    if (coupon.expiresIn != null) {
        // The countdown starts only when the expiry string is present and
        // AppUtils.isValidServerDate accepts it. Otherwise timerText stays null and the card shows
        // the title branch below.
        if (AppUtils.isValidServerDate(coupon.expiresIn)) {
            // Countdown to the coupon's expiry, refreshed every second.
            LaunchedEffect(coupon.coupon, coupon.expiresIn) {
                // Because of this first wait, the timer text appears one second after the card
                // enters composition, not at once.
                kotlinx.coroutines.delay(1000)
                while (true) {
                    // The expiry is parsed again on every tick rather than once. The remaining
                    // time is always measured against the current wall clock, so a tick that
                    // arrives late does not push the display off.
                    val expDate = AppUtils.parseServerTime(coupon.expiresIn)
                    val curDate = System.currentTimeMillis()
                    // A past expiry clamps to zero, so the text reads 00:00:00 and never shows a
                    // negative value.
                    val timeDiff = (expDate.time - curDate).coerceAtLeast(0L)
                    // Each field is the total in that unit minus what the larger unit already
                    // covers. For example, 3,725,000 ms gives 1 hour, 62 − 60 = 2 minutes and 3725
                    // − 3720 = 5 seconds, which prints as "01:02:05". Hours do not wrap at 24, so
                    // 90,000,000 ms prints as "25:00:00".
                    timerText.value = String.format(
                        "%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(timeDiff),
                        TimeUnit.MILLISECONDS.toMinutes(timeDiff) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeDiff)),
                        TimeUnit.MILLISECONDS.toSeconds(timeDiff) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeDiff)),
                    )
                    // The loop stops once it has written the zero value, leaving 00:00:00 on
                    // screen. The coroutine is also cancelled if the card leaves composition or
                    // its keys change.
                    if (timeDiff == 0L) break
                    kotlinx.coroutines.delay(1000)
                }
            }
        }
    }

    val appliedBorderColor = if (ThemeDefaults.isDarkMode()) {
        AppColors.appliedDark
    } else {
        AppColors.appliedLight
    }
    // The border and the background each depend on two inputs: the applied flag first, then dark
    // or light theme.
    val borderColor = if (!isApplied) {
        if (ThemeDefaults.isDarkMode()) AppColors.borderDark else AppColors.borderLight
    } else {
        appliedBorderColor
    }
    val appliedBackgroundColor = if (ThemeDefaults.isDarkMode()) {
        AppColors.appliedDark.copy(alpha = 0.24f)
    } else {
        AppColors.appliedBackgroundLight
    }
    val backgroundColor = if (!isApplied) {
        if (ThemeDefaults.isDarkMode()) Color(0x1ADE501A) else Color(0xFFFDFCFD)
    } else {
        appliedBackgroundColor
    }
    // The card has a fixed size. The same CouponShape both clips the background and shapes the
    // dashed border, so the fill and its outline follow one path.
    Row(
        modifier = modifier
            .width(263.dp)
            .height(65.dp)
            .clip(CouponShape(6.dp, 8.dp))
            .background(backgroundColor)
            .dashedBorder(1.dp, borderColor, CouponShape(6.dp, 8.dp), 4.dp, 4.dp)
            .clickable {
                // A single tap on the card flips its role. An applied card asks the caller to
                // remove the coupon; any other card sends its own code to be applied.
                if (isApplied) {
                    onRemoveCoupon()
                } else {
                    onApplyCouponClick(coupon.coupon)
                }
            }
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            // All six references are created on every pass. The expiresIn and expiryDate
            // references are only placed when a timer is running, and message only when it is not.
            val (imgRef, title, expiryDate, expiresIn, applyLabel, message) = createRefs()
            val couponIcon = if (isApplied) {
                R.drawable.active_coupon_ic
            } else {
                R.drawable.inactive_coupon_ic
            }
            // If there is no remote image, or the load fails, the placeholder and error icons are
            // the active or inactive drawable, so the icon still shows the applied state.
            Image(
                painter = rememberImagePainter(
                    data = ImageLoader.load(coupon.img),
                    builder = {
                        placeholder(couponIcon)
                        error(couponIcon)
                    }
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(width = 34.dp, height = 36.dp)
                    .constrainAs(imgRef) {
                        start.linkTo(parent.start, 8.dp)
                        top.linkTo(parent.top, 8.dp)
                        bottom.linkTo(parent.bottom, 8.dp)
                    },
                alignment = Alignment.Center,
            )
            Text(
                text = coupon.desc,
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(title) {
                        // With fillToConstraints, the description takes exactly the room between
                        // the icon and the label. Long text wraps rather than running under the
                        // label.
                        start.linkTo(imgRef.end, 18.dp)
                        top.linkTo(parent.top, 8.dp)
                        end.linkTo(applyLabel.start, 4.dp)
                        width = Dimension.fillToConstraints
                    },
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Start,
                style = AppTypography.body5,
            )
            // The label's own clickable handles taps on the label and makes the same
            // apply-or-remove choice as the whole card.
            Text(
                text = stringResource(id = if (isApplied) R.string.remove else R.string.apply),
                color = MaterialTheme.colors.secondaryVariant,
                style = AppTypography.body3,
                modifier = Modifier
                    .wrapContentWidth()
                    .clickable {
                        if (isApplied) {
                            onRemoveCoupon()
                        } else {
                            onApplyCouponClick(coupon.coupon)
                        }
                    }
                    .constrainAs(applyLabel) {
                        end.linkTo(parent.end, 18.dp)
                        top.linkTo(imgRef.top)
                        bottom.linkTo(imgRef.bottom)
                        // The label's height stretches between the icon's top and bottom. Combined
                        // with centered text, this lines it up with the icon.
                        height = Dimension.fillToConstraints
                    },
                textAlign = TextAlign.Center,
            )
            // The timer branch replaces the title line. A running countdown hides coupon.title
            // even when the title is not empty.
            if (timerText.value != null) {
                timerText.value?.let { remainingTime ->
                    val labelColor = if (ThemeDefaults.isDarkMode()) {
                        MaterialTheme.colors.onSurface
                    } else {
                        AppColors.labelTextColor(MaterialTheme.colors)
                    }
                    Text(
                        text = "Expires in",
                        modifier = Modifier
                            .wrapContentWidth()
                            .constrainAs(expiresIn) {
                                // "Expires in" sits under the description and starts at the same
                                // edge. The timer row beside it is aligned to the label's top and
                                // bottom.
                                top.linkTo(title.bottom, 4.dp)
                                start.linkTo(title.start)
                                bottom.linkTo(parent.bottom, 4.dp)
                            },
                        color = labelColor,
                        style = AppTypography.caption,
                    )
                    Row(
                        modifier = Modifier.constrainAs(expiryDate) {
                            start.linkTo(expiresIn.end, 7.dp)
                            top.linkTo(expiresIn.top)
                            bottom.linkTo(expiresIn.bottom)
                        },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_timer_new_white),
                            contentDescription = "offer icon",
                            tint = AppColors.timerColor,
                        )
                        Spacer(modifier = Modifier.width(3.dp))
                        Text(
                            text = remainingTime,
                            color = AppColors.timerColor,
                            style = AppTypography.small,
                        )
                    }
                }
            } else {
                // When there is no timer and the title is empty, nothing is drawn under the
                // description.
                if (!TextUtils.isEmpty(coupon.title)) {
                    val labelColor = if (ThemeDefaults.isDarkMode()) {
                        MaterialTheme.colors.onSurface
                    } else {
                        AppColors.labelTextColor(MaterialTheme.colors)
                    }
                    // The title shares the description's horizontal limits. It is cut to two lines
                    // with an ellipsis so it stays inside the fixed card height.
                    Text(
                        text = coupon.title,
                        modifier = Modifier.constrainAs(message) {
                            top.linkTo(title.bottom, 4.dp)
                            start.linkTo(title.start)
                            end.linkTo(applyLabel.start, 4.dp)
                            bottom.linkTo(parent.bottom, 4.dp)
                            width = Dimension.fillToConstraints
                        },
                        color = labelColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = AppTypography.caption,
                    )
                }
            }
        }
        Spacer(modifier = Modifier.width(10.dp))
    }
}
