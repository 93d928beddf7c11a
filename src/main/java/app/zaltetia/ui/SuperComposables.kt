/*
 * Compose building blocks for a goal promotion card: a selectable title chip, a surface box with a
 * faint icon watermark behind its content, a goal section that lists faculty and can show an
 * explore button, and a coupon countdown strip. GoalSection gets the remaining coupon time from
 * SubscriptionPricing and keys it on the coupon. It shows UrgencyStrip only when a coupon is
 * present, the discount is active and that time is not negative. UrgencyStrip then runs its own
 * one-second CountDownTimer and redraws the formatted time on each tick. Colours throughout depend
 * on ThemeDefaults.isDark() and on selection or strip type.
 */
package app.zaltetia.ui

import android.os.CountDownTimer
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.course.helpers.SubscriptionPricing
import app.image.UiUtils
import app.theme.AppColors
import app.theme.AppTypography
import app.ui.buttons.ThemeDefaults
import app.ui.buttons.TextOnlyButton
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.tb_super.faculty.GoalFaculty
import goal.faculty.ui.GoalFacultyRow
import com.dornerio.tbapp.resource_module.R as ResourceR

/**
 * onClick receives the chip's id, not its title, so callers match the selection by id. When
 * selected, the chip fills and outlines with the secondary colour; otherwise the background is
 * transparent and only the outline shows.
 */
@Composable
fun ClickableTitleChip(
    title: String, id: String, isSelected: Boolean, modifier: Modifier = Modifier, onClick: (id:String) -> Unit
) {
    // Padding comes first, so the 5dp margin stays outside the rounded fill, the border and the
    // click area. Clickable comes after clip, so the click target and its ripple follow the
    // rounded shape.
    Box(
        modifier = modifier
            .padding(5.dp)
            .wrapContentWidth()
            .clip(RoundedCornerShape(6.dp))
            .background(if (isSelected) MaterialTheme.colors.secondary else Color.Transparent)
            .border(
                width = 1.dp,
                color = if (isSelected) {
                    MaterialTheme.colors.secondary
                } else {
                    // This unselected border colour is the same one the unselected label uses
                    // further down, so the outline and text of an unselected chip match.
                    if (ThemeDefaults.isDark()) MaterialTheme.colors.secondaryVariant else AppColors.color28
                },
                shape = RoundedCornerShape(6.dp)
            )
            .clickable { onClick(id) },
    ) {
        Text(
            text = title,
            modifier = Modifier
                .padding(start = 12.dp, top = 10.dp, end = 12.dp, bottom = 10.dp)
                .wrapContentWidth(),
            color = if (isSelected) {
                // A selected label uses onSecondary in dark theme and AppColors.color14 otherwise,
                // and it sits on the secondary fill.
                if (ThemeDefaults.isDark()) MaterialTheme.colors.onSecondary else AppColors.color14
            } else {
                if (ThemeDefaults.isDark()) MaterialTheme.colors.secondaryVariant else AppColors.color28
            },
            style = AppTypography.style9
        )
    }
}

@Composable
fun SuperIcon(
    modifier: Modifier = Modifier, content: @Composable () -> Unit,
) {
    // The surface background goes on the caller's modifier, so it covers whatever size the caller
    // gives the box.
    Box(modifier = modifier.background(MaterialTheme.colors.surface)) {
        // Faint super icon watermark in the top end corner, drawn behind the content
        Image(
            painter = painterResource(id = ResourceR.drawable.ic_super_icon_small),
            contentDescription = "super icon",
            modifier = Modifier
                .size(115.dp, 132.dp)
                .align(Alignment.TopEnd)
                .alpha(if (!ThemeDefaults.isDark()) 0.04f else 0.1f)
                .offset(5.dp, (-25).dp)
        )
        // Box stacks children in declaration order with TopStart as the default alignment, so the
        // content starts at the top start corner and is drawn above the watermark.
        content()
    }
}

@Composable
fun GoalSection(
    goalTitle: String,
    isEmbedInApp: Boolean = false,
    facultyList: List<GoalFaculty>,
    showExploreGoal: Boolean = false,
    showLogo: Boolean = false,
    isDiscountActive: Boolean = false,
    coupon: Coupon? = null,
    modifier: Modifier = Modifier,
    onExploreGoalClick: () -> Unit,
    viewAllEducatorClick: () -> Unit,
    onFacultyClick: (facultyId: String) -> Unit
) {

    // Read when first composed and kept across recompositions, and read again whenever a different
    // coupon value is passed in.
    val mTimeLeftInMillis = remember(coupon) {
        // Nothing in this composable writes to this state after it is created. The strip condition
        // below therefore uses the value read for the current coupon, and the live countdown comes
        // from UrgencyStrip's own timer.
        mutableStateOf(SubscriptionPricing.instance.remainingCouponMillis(coupon))
    }
    SuperIcon(modifier = modifier) {
        Column {
            // Without the logo, a 24dp spacer keeps space above the heading. With the logo, the
            // image carries 16dp padding and uses a dark-theme variant when needed.
            if(showLogo) {
                Image(
                    painter = painterResource(id = if (!ThemeDefaults.isDark()) {
                        ResourceR.drawable.ic_super_coaching
                    } else ResourceR.drawable.ic_super_coaching_dark),
                    contentDescription = null,
                    modifier = Modifier.padding(16.dp)
                )
            }else{
                Spacer(modifier = Modifier.height(24.dp))
            }
            Text(
                text = "Clear $goalTitle with",
                color = MaterialTheme.colors.onSurface,
                style = AppTypography.style3,
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 16.dp, end = 16.dp)
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "India's Super Teachers",
                    color = MaterialTheme.colors.onSurface,
                    style = AppTypography.style2,
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(start = 16.dp)
                )
                // The "View All" link is shown only when the section is not embedded. Its
                // align(Alignment.Bottom) overrides the row's centre alignment for this text
                // alone, so it lines up with the bottom of the larger heading.
                if (!isEmbedInApp) {
                    Text(
                        text = "View All",
                        color = MaterialTheme.colors.secondaryVariant,
                        style = AppTypography.style10,
                        modifier = Modifier
                            .clickable { viewAllEducatorClick() }
                            .wrapContentHeight()
                            .padding(end = 16.dp)
                            .align(Alignment.Bottom)
                    )
                }
            }
            // isEmbedInApp is also passed to the faculty row, and faculty taps go straight to
            // onFacultyClick with the faculty id.
            GoalFacultyRow(facultyList, isEmbedInApp, Modifier.padding(top = 17.dp, bottom = 24.dp), onFacultyClick)
            if (showExploreGoal) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically)
                ) {
                    // The check is >= 0L, so a remaining time of 0 still shows the strip, while -1
                    // hides it. A strip started at 0 has nothing left to count down.
                    if (coupon != null && isDiscountActive && mTimeLeftInMillis.value >= 0L) {
                        UrgencyStrip(
                            isPurchaseStrip = false,
                            remainingMillis = mTimeLeftInMillis.value,
                            couponData = coupon
                        )
                    }
                    // When showExploreGoal is true, this button appears whether or not the urgency
                    // strip above it is shown.
                    TextOnlyButton(
                        text = "Explore $goalTitle ZalteTia For Free",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(14.dp),
                        shape = RoundedCornerShape(8.dp),
                        onClick = {
                            onExploreGoalClick()
                        })
                }
            }
        }
    }
}

@Composable
fun UrgencyStrip(
    modifier: Modifier = Modifier,
    isPurchaseStrip: Boolean = true,
    remainingMillis: Long,
    couponData: Coupon
) {
    // remember has no key here, so the strip keeps the first remainingMillis it is given. Later
    // values passed for the same strip instance are ignored.
    var mCountDownMillis by remember {
        mutableStateOf(remainingMillis)
    }
    var mTime by remember {
        mutableStateOf("")
    }
    // TextUtils.isEmpty treats both null and "" as empty, and only then is a label built. For
    // example, discountType "percent" with value 20 gives "FLAT 20% OFF", and any other type with
    // value 100 gives "FLAT ₹ 100 OFF". This value is also remembered without a key, so it is not
    // rebuilt for a new coupon.
    var discountStr by remember {
        mutableStateOf(if (!TextUtils.isEmpty(couponData.shortDesc)) couponData.shortDesc else {
            if (couponData.discountType == "percent") {
                "FLAT " + couponData.discountValue + "% OFF"
            } else {
                "FLAT \u20b9 " + couponData.discountValue + " OFF"
            }
        })
    }
    // The effect is keyed on Unit, so the timer is created once per composition of this strip and
    // keeps the first mCountDownMillis; later changes to remainingMillis or to mCountDownMillis do
    // not restart it. The timer is cancelled when the strip leaves composition.
    DisposableEffect(key1 = Unit) {
        // Android's CountDownTimer runs its first check as soon as start() is called. With time
        // left, onTick fires at once and fills mTime; with 0 ms, onFinish runs instead and mTime
        // stays "", so the text ends with "Offer Expires in ".
        val timer = object : CountDownTimer(mCountDownMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val lTime = UiUtils.formatDuration(millisUntilFinished)
                // Writing to this state recomposes the Text below. That redraws the label about
                // once a second with the formatted remaining time.
                mTime = lTime
            }

            override fun onFinish() {
                // mCountDownMillis is read only when the timer is built. After this write, mTime
                // keeps showing the text from the last tick.
                mCountDownMillis = remainingMillis
            }
        }.start()
        // Cancelling the timer stops further onTick and onFinish calls, so no state is written
        // after the strip has left composition.
        onDispose { timer.cancel() }
    }
    // The purchase strip adds a horizontal gradient with only the top corners rounded. Other
    // strips get no background and show whatever the parent draws behind them.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(
                if (isPurchaseStrip) {
                    Modifier.background(
                        Brush.horizontalGradient(
                            listOf(AppColors.urgencyGradientStart, AppColors.urgencyGradientEnd)
                        ),
                        RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp)
                    )
                } else Modifier
            ),
        horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon tint uses the same isPurchaseStrip choice as the text colour, so the icon and
        // label always match.
        Image(
            painter = painterResource(id = R.drawable.ic_timer_new_white),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 2.dp)
                .size(16.dp),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(if (isPurchaseStrip) AppColors.color14 else AppColors.color5)
        )
        // The line joins the discount label and the live countdown, for example "FLAT 20% OFF |
        // Offer Expires in " followed by the formatted time.
        Text(
            text = "$discountStr | Offer Expires in $mTime",
            color = if (isPurchaseStrip) AppColors.color14 else AppColors.color5,
            style = AppTypography.style10,
            modifier = Modifier.padding(vertical = 4.dp)
        )
    }
}
