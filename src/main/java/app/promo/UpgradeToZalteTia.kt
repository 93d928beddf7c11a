/*
 * Shows a tappable upgrade card and connects it to a coupon view model when it is hosted in a
 * ComposeView. setUpgradeContent sets the view's content inside the app scaffold, collects the
 * coupon state and asks the view model once to load the coupon for the goal; each new coupon value
 * recomposes UpgradeToZalteTia. The card uses ConstraintLayout to place a faded background image,
 * an icon badge, a one-line title, an optional coupon chip and an arrow. When a coupon is present
 * the card calls showBottomCurtainDialog once, and a tap passes the goal id to onClick.
 */
package app.promo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.resource_module.R
import app.ui.buttons.ArrowIcon
import app.ui.buttons.ThemeDefaults
import app.coupons.DynamicCouponViewModel
import app.modifier.coloredShadow
import app.theme.AppColors
import app.theme.AppTheme
import app.theme.AppTypography

/**
 * The opt-in is required because the Card overload that takes onClick is marked experimental in
 * compose material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UpgradeToZalteTia(
    coupon: Coupon? = null,
    goalId: String,
    showBottomCurtainDialog: () -> Unit,
    onClick: (String) -> Unit
) {

    // The lambda is remembered with onClick and goalId as keys, so Card gets the same instance
    // across recompositions and a new one is built only when either key changes.
    val onClickCallback = remember(onClick, goalId) { { onClick(goalId) } }

    Card(
        onClick = onClickCallback
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    if (ThemeDefaults.isDark()) AppColors.darkAccent
                        .copy(alpha = 0.24f) else AppColors.lightCardBackground
                )
        ) {
            // Each child binds one of these five references through constrainAs, and other
            // children link to them by name, for example the title starting at row.end.
            val (
                row, textTitle, textSubTitle, image, arrow
            ) = createRefs()

            // This image is decoration only and has no content description, so accessibility
            // services skip it; it is faded to 0.3 alpha in the dark theme and 0.1 in the light
            // theme.
            Image(
                painter = painterResource(R.drawable.ic_super_icon_small),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(image) {
                        // The negative margins move the image 18dp past the right edge and 10dp
                        // above the top, so part of it lies outside the card's bounds.
                        end.linkTo(parent.end, margin = (-18).dp)
                        top.linkTo(parent.top, margin = (-10).dp)
                        bottom.linkTo(parent.bottom)
                        height = Dimension.fillToConstraints
                    }
                    .alpha(if (ThemeDefaults.isDark()) 0.3f else 0.1f)
                    .size(100.dp)
            )

            // The shadow modifier comes before clip, and clip only affects the modifiers after it,
            // so the shadow is not cut to the rounded 8dp shape.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .coloredShadow(
                        AppColors.iconShadowColor(MaterialTheme.colors),
                        if (ThemeDefaults.isDark()) 0.4f else 0.1f,
                        8.dp,
                        if (ThemeDefaults.isDark()) 6.dp else 8.dp,
                        4.dp,
                        0.dp
                    )
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        if (ThemeDefaults.isDark()) AppColors.darkIconBackground
                        else AppColors.iconBackgroundColor(MaterialTheme.colors)
                    )
                    .constrainAs(row) {
                        // With both top and bottom linked, the badge is centred vertically and
                        // adds at least 72dp (16 + 40 + 16) to the wrapped height of the layout.
                        start.linkTo(parent.start, margin = 16.dp)
                        top.linkTo(parent.top, margin = 16.dp)
                        bottom.linkTo(parent.bottom, margin = 16.dp)
                    }
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_super_icon_small),
                    contentDescription = "pass logo",
                    modifier = Modifier
                        .size(26.dp)
                        .align(Alignment.Center)
                )
            }

            Text(
                text = "Upgrade To ZalteTia",
                modifier = Modifier
                    .constrainAs(textTitle) {
                        // The title spans the space between the badge and the arrow; with
                        // fillToConstraints width, maxLines 1 and Ellipsis, long text is cut short
                        // instead of running under the arrow.
                        start.linkTo(row.end, margin = 12.dp)
                        top.linkTo(parent.top, margin = 12.dp)
                        end.linkTo(arrow.start, margin = 16.dp)
                        // Without a coupon the title is also pinned to the bottom, so it is
                        // centred. With a coupon its bottom is left free, so the chip below can
                        // take the link to the parent's bottom.
                        if (coupon == null) {
                            bottom.linkTo(parent.bottom, margin = 16.dp)
                        }
                        width = Dimension.fillToConstraints
                    },
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.titleStyle.copy(fontSize = 16.sp)
            )

            if (coupon != null) {
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .background(
                            if (ThemeDefaults.isDark()) AppColors.darkAccent
                                .copy(alpha = 0.24f) else AppColors.lightOfferBackground,
                            shape = RoundedCornerShape(2.dp)
                        )
                        .constrainAs(textSubTitle) {
                            // The chip lines up with the title's start, sits 8dp below it and
                            // stays 12dp above the card's bottom, and this chain sets the height
                            // when a coupon is shown.
                            start.linkTo(textTitle.start)
                            top.linkTo(textTitle.bottom, margin = 8.dp)
                            bottom.linkTo(parent.bottom, margin = 12.dp)
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_navi_offer_svg),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(
                                start = 4.dp
                            ),
                        tint = if (ThemeDefaults.isDark()) AppColors.darkOfferContent
                        else AppColors.lightOfferContent
                    )

                    Text(
                        text = coupon.shortDesc,
                        modifier = Modifier
                            .padding(
                                start = 4.dp,
                                top = 2.dp,
                                end = 4.dp,
                                bottom = 2.dp
                            ),
                        color = if (ThemeDefaults.isDark()) AppColors.darkOfferContent
                        else AppColors.lightOfferContent,
                        style = AppTypography.captionStyle
                    )
                }

                // With Unit as the key this runs once when the coupon branch enters composition,
                // not when a different coupon arrives. If the coupon turns null and later non-null
                // again, the branch leaves and re-enters, and the dialog callback fires again.
                LaunchedEffect(Unit) {
                    showBottomCurtainDialog()
                }
            }

            // Linking to the badge's top and bottom centres the arrow vertically on the badge,
            // 20dp from the card's end.
            ArrowIcon(
                Modifier
                    .constrainAs(arrow) {
                        end.linkTo(parent.end, margin = 20.dp)
                        top.linkTo(row.top)
                        bottom.linkTo(row.bottom)
                    },
                R.drawable.ic_arrow_right_blue,
                MaterialTheme.colors.secondaryVariant,
                AppColors.arrowBackground
            )
        }
    }
}

/**
 * Replaces whatever content composeView held with the themed card. Calling this again starts a new
 * composition, which reloads the coupon.
 */
fun setUpgradeContent(
    composeView: ComposeView,
    goalId: String,
    couponViewModel: DynamicCouponViewModel,
    showBottomCurtainDialog: () -> Unit,
    onClick: (String) -> Unit,
) {
    composeView.setContent {
        AppTheme.AppScaffold {
            // The collected value is passed straight to the card, so while the state holds null
            // the card is drawn without the chip.
            val coupon = couponViewModel.getCouponState().collectAsState().value
            // With Unit as the key, loadCoupon runs once per composition and not on the
            // recompositions that coupon updates cause; goalId is captured when setContent is
            // called.
            LaunchedEffect(key1 = Unit) {
                couponViewModel.loadCoupon(goalId)
            }
            UpgradeToZalteTia(
                coupon = coupon,
                goalId = goalId,
                showBottomCurtainDialog = showBottomCurtainDialog,
                onClick = onClick
            )
        }
    }
}
