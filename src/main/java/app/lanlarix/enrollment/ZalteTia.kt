/*
 * Builds a success screen for a completed enrollment in Compose. EnrollmentCard is the entry
 * point. It is a ConstraintLayout that pins a background image and a one-shot Lottie animation to
 * its top and a call-to-action button to its bottom, and places ZalteTiaContent 250 dp below the
 * top. ZalteTiaContent stacks a heading, an image chosen by theme, the goal title and a dotted
 * divider, then passes the view model on to UnlockedPitches. UnlockedPitches shows pitches only
 * when the view model returns some, and colors and drawables switch on isDark() at each use.
 */
package app.lanlarix.enrollment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import app.theme.AppColors
import app.theme.AppTypography
import theme.isDark
import app.accordion.DottedLine
import androidx.compose.ui.graphics.Color

/**
 * Lays its children out top-down and centred in the caller's modifier, which EnrollmentCard uses
 * to position this column. goalTitle is shown exactly as passed, even when empty; only the button
 * text in EnrollmentCard falls back to the view model's title.
 */
@Composable
fun ZalteTiaContent(
    modifier: Modifier,
    viewModel: LanlaRixEnrollmentViewModel,
    goalTitle: String
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = "Welcome to",
            style = AppTypography.style9,
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(2.dp))
        // The drawable is chosen from isDark() on each recomposition. FillBounds stretches it to
        // exactly 198 by 28 dp whatever its own aspect ratio.
        Image(
            painter = painterResource(
                if (isDark()) ResourceR.drawable.ic_super_coaching_dark else ResourceR.drawable.ic_super_coaching
            ),
            alignment = Alignment.Center,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.size(
                width = 198.dp, height = 28.dp
            ),
            contentDescription = "ZalteTia",
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = goalTitle,
            style = AppTypography.style4,
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Dotted divider line
        Box(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(
                    color = if (isDark()) AppColors.color29 else AppColors.color11,
                    shape = DottedLine(step = 10.dp)
                )
        )

        // UnlockedPitches emits nothing when there are no pitches, so the column then ends at the
        // divider.
        UnlockedPitches(viewModel)
    }
}

/**
 * Loads the raw Lottie asset and animates its progress through a single iteration, so it plays
 * once rather than looping.
 */
@Composable
fun SuccessAnimation(modifier: Modifier = Modifier) {

    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(
            UiR.raw.super_success_animation
        )
    )
    val progress by animateLottieCompositionAsState(
        composition,
        iterations = 1,
    )
    LottieAnimation(
        composition = composition,
        progress = progress,
        modifier = modifier.size(300.dp),
        alignment = Alignment.Center
    )
}

/**
 * Fills the available height, less 16 dp of bottom padding. Children are positioned by their
 * constraints, but later children draw over earlier ones, so the animation and content paint above
 * the background image.
 */
@Composable
fun EnrollmentCard(
    goalTitle: String,
    viewModel: LanlaRixEnrollmentViewModel,
    onClick: () -> Unit
) {
    ConstraintLayout(
        Modifier
            .fillMaxHeight()
            .padding(bottom = 16.dp)
    ) {
        // subTitle is the reference used for the ZalteTiaContent block.
        val (button, animation, subTitle, image) = createRefs()
        Image(
            painter = painterResource(ResourceR.drawable.post_goal_enrollment_bg),
            contentDescription = "",
            contentScale = ContentScale.FillBounds,
            modifier = Modifier
                .fillMaxWidth()
                .height(133.dp)
                .constrainAs(image) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
        )
        // Only this child is linked to the parent's bottom, so it sits at the foot of the card
        // while the rest hang from the top.
        Button(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .defaultMinSize(minHeight = 48.dp)
                .constrainAs(button) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
            colors = ButtonDefaults.buttonColors(backgroundColor = if (isDark()) AppColors.color3 else AppColors.color4),
            shape = RoundedCornerShape(8.dp),
            onClick = { onClick() },
            content = {
                val mTitle = if (goalTitle.isEmpty()) viewModel.goalTitle else goalTitle
                Text(
                    text = "Start Your $mTitle Preparation",
                    style = AppTypography.style8,
                    color = if (isDark()) AppColors.color41 else Color.White,
                    textAlign = TextAlign.Center
                )
            }
        )

        SuccessAnimation(
            Modifier.constrainAs(animation) {
                top.linkTo(parent.top)
                // Equal 40 dp margins on both sides keep the 300 dp animation horizontally centred
                // in the card.
                start.linkTo(parent.start, 40.dp)
                end.linkTo(parent.end, 40.dp)
            }
        )
        ZalteTiaContent(
            Modifier
                .offset(y = 0.dp)
                .constrainAs(subTitle) {
                    // The 250 dp top margin is what sets the content's vertical position within
                    // the card.
                    top.linkTo(parent.top, 250.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }, viewModel, goalTitle
        )

    }
}

/**
 * Reads the pitches from the view model on every recomposition. A null or empty list renders
 * nothing at all.
 */
@Composable
fun UnlockedPitches(viewModel: LanlaRixEnrollmentViewModel) {
    val pitchList = viewModel.getPitches()
    if (pitchList != null && pitchList.isNotEmpty()) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = "You have unlocked unlimited access to:",
                style = AppTypography.style10,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(20.dp))
            // filterNotNull drops null entries, so if every entry is null the heading still shows
            // above an empty list. The onClick is a no-op, so tapping a pitch does nothing on this
            // screen.
            PitchList(
                pitches = pitchList.filterNotNull(),
                onClick = {},
            )
        }
    }
}
