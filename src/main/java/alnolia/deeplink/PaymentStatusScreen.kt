/*
 * Shows the result of a payment based on the view model's coupon state. While the coupon is
 * applied but no subscriptions exist yet, it shows a looping loading animation. Once they exist,
 * it hands off to the caller. When the coupon is not applied, it shows a failure sheet pinned to
 * the bottom of the screen. PaymentStatusContent picks the branch, LoadingContent hosts
 * PaymentLoadingAnimation, and FailureContent reads the first subscription and the price-display
 * flag from the same view model. The three callbacks are passed straight to the buttons or called,
 * and these composables hold no state of their own.
 */
package alnolia.deeplink

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dornerio.tbapp.ui.R
import we0.isDarkTheme as inDarkTheme
import app.lanlarix.enrollment.AlnoLiaViewModel
import subscriptioncard.SubscriptionCard as GoalSubscriptionCard
import app.theme.AppColors
import app.theme.AppTypography

/**
 * Chooses between three outcomes from the coupon state and the subscription list.
 * onSubscriptionLoaded is called inside composition rather than from a click or effect, so it runs
 * again on every recomposition that reaches that branch, and the caller must cope with repeated
 * calls.
 */
@Composable
fun PaymentStatusContent(
    viewModel: AlnoLiaViewModel,
    onSubscriptionLoaded: () -> Unit,
    onRetry: () -> Unit,
    onBackToHome: () -> Unit
) {
    val couponState = viewModel.getCouponState()
    
    // Any coupon state other than the two handled here renders nothing.
    when (couponState) {
        AlnoLiaViewModel.CouponState.CouponAppliedState -> {
            if (viewModel.getSubscriptions().isEmpty()) {
                // Subscriptions not available yet, keep showing the loader
                LoadingContent()
            } else {
                // This branch emits no UI of its own, so the area stays empty until the caller
                // replaces the content.
                onSubscriptionLoaded()
            }
        }
        
        AlnoLiaViewModel.CouponState.CouponNotAppliedState -> {
            FailureContent(
                viewModel = viewModel,
                onRetry = onRetry,
                onBackToHome = onBackToHome
            )
        }

        else -> {}
    }
}

@Composable
fun LoadingContent() {
    // The content is laid out top to bottom with fixed gaps: 88dp of space, the 274dp animation,
    // 42dp, the title, then the 12dp and 48dp spacers that add up to a 60dp gap before the body
    // text.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
    ) {
        Spacer(modifier = Modifier.height(88.dp))
        PaymentLoadingAnimation(Modifier)
        Spacer(modifier = Modifier.height(42.dp))
        
        Text(
            text = "Loading Payment Details",
            modifier = Modifier.fillMaxWidth(),
            style = AppTypography.style5(),
            textAlign = TextAlign.Center
        )
        
        Spacer(modifier = Modifier.height(12.dp))
        
        Spacer(modifier = Modifier.height(48.dp))
        
        Text(
            text = "Please wait while we fetch your transaction details and process your payment.",
            modifier = Modifier.fillMaxWidth(),
            style = AppTypography.style3(),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun PaymentLoadingAnimation(modifier: Modifier = Modifier) {
    // The composition loads asynchronously and is null until ready, so LottieAnimation draws
    // nothing for the first frames.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.super_deeplink_payment_loading)
    )
    // Int.MAX_VALUE iterations keep the animation looping for as long as the loader stays on
    // screen.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = Int.MAX_VALUE
    )
    // The caller's modifier is applied first and then forced to a 274dp square, so any size the
    // caller passes is overridden.
    LottieAnimation(
        composition = composition,
        progress = progress,
        modifier = modifier
            .size(274.dp),
        alignment = Alignment.Center
    )
}

@Composable
fun FailureContent(
    viewModel: AlnoLiaViewModel,
    onRetry: () -> Unit,
    onBackToHome: () -> Unit
) {
    // A scrim of color16 at 70% alpha covers the whole screen behind the bottom sheet.
    Box(
        modifier = Modifier
            .background(AppColors.color16.copy(alpha = 0.7f))
            .fillMaxSize()
    ) {
        // In light theme the header gradient runs between two fixed colours. In dark theme it
        // fades one colour from fully transparent to 24% alpha.
        val brush = if (!inDarkTheme()) {
            Brush.verticalGradient(
                listOf(
                    AppColors.color31,
                    AppColors.color32
                )
            )
        } else {
            Brush.verticalGradient(
                listOf(
                    AppColors.color41.copy(alpha = 0f),
                    AppColors.color41.copy(alpha = .24f)
                )
            )
        }
        // Padding comes before background, so the rounded 14dp surface is inset 18dp from the
        // screen edges and bottom.
        ConstraintLayout(
            modifier = Modifier
                .wrapContentHeight()
                .align(Alignment.BottomCenter)
                .padding(18.dp)
                .background(MaterialTheme.colors.background, RoundedCornerShape(14.dp))
        ) {
            val (image, message1, message10) = createRefs()
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .constrainAs(image) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // fillToConstraints stretches the header across the full card width, so
                        // the gradient and its rounded top corners reach both edges.
                        width = Dimension.fillToConstraints
                    }
                    .background(
                        brush = brush,
                        shape = RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp)
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(24.dp))
                Image(
                    painter = painterResource(R.drawable.ic_payment_error),
                    contentDescription = "payment error",
                    modifier = Modifier.size(112.dp, 73.dp)
                )
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = "Payment Failed",
                    color = MaterialTheme.colors.onSurface,
                    style = AppTypography.headingStyle()
                )
                // This 68dp spacer leaves room for the overlapping subscription card. The 115dp
                // card is centred on the header's bottom edge, so 57.5dp of it sits inside the
                // header, leaving about 10.5dp between the title and the top of the card.
                Spacer(modifier = Modifier.height(68.dp))
            }

            // The subscription card sits centred on the bottom edge of the header
            Box(
                modifier = Modifier
                    .height(115.dp)
                    .constrainAs(message1) {
                        // Linking both top and bottom to the same edge puts half of the 115dp
                        // height above it and half below.
                        top.linkTo(image.bottom)
                        bottom.linkTo(image.bottom)
                        // No width is set, so the box wraps its content and is centred between the
                        // two 16dp margins.
                        start.linkTo(parent.start, margin = 16.dp)
                        end.linkTo(parent.end, margin = 16.dp)
                    }
            ) {
                // The first subscription is shown when present. If `viewModel.subscriptions` is
                // still empty, the card area is left blank.
                viewModel.getSubscriptions().firstOrNull()?.let { subscription ->
                    GoalSubscriptionCard(
                        subscription,
                        true,
                        true,
                        false,
                        viewModel.isShowEntirePrice(),
                        {}
                    )
                }
            }

            // This column starts 24dp below the card, which is 57.5 + 24 = 81.5dp below the
            // header's bottom edge.
            Column(
                modifier = Modifier
                    .constrainAs(message10) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(message1.bottom, margin = 24.dp)
                    }
                    .padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "This Payment for this subscription could not be completed. Please retry the payment.",
                    color = AppColors.bodyText(MaterialTheme.colors),
                    textAlign = TextAlign.Center,
                    style = AppTypography.style3()
                )
                Spacer(modifier = Modifier.height(40.dp))
                // The button colour uses the same theme check as the header gradient.
                val buttonColor = if (inDarkTheme()) AppColors.buttonDark else AppColors.buttonLight
                Button(
                    modifier = Modifier
                        .padding(0.dp)
                        .fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = buttonColor
                    ),
                    shape = RoundedCornerShape(8.dp),
                    elevation = ButtonDefaults.elevation(0.dp),
                    contentPadding = PaddingValues(12.dp, 12.dp, 12.dp, 12.dp),
                    onClick = { onRetry() }
                ) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = "TRY AGAIN",
                        textAlign = TextAlign.Center,
                        style = AppTypography.style2()
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                }
                Spacer(modifier = Modifier.height(16.dp))
                // clickable comes after the vertical padding, so the whole width responds to taps
                // but the 4dp bands above and below the text do not.
                Text(
                    text = "Back to home",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp)
                        .clickable { onBackToHome() },
                    color = MaterialTheme.colors.secondaryVariant,
                    textAlign = TextAlign.Center,
                    style = AppTypography.linkTextStyle()
                )
                // This spacer and the card's own 18dp outer padding together set the gap to the
                // screen bottom.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}
