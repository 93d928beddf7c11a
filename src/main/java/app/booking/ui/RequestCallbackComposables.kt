/*
 * Builds the Compose views for a callback request flow: a help prompt with rotating sample
 * questions and animated images, a mobile number form, and the views that confirm the expert will
 * call and offer a brochure download. RequestCallbackScreen stacks NeedHelpSection above
 * BookFreeCounsellingSection. It sends number edits to RequestCallbackViewModel.setMobileNumber
 * and turns the submit tap into a lanlaRixId call followed by a trackEvent call.
 * CallbackDetailsContent and SessionBookedMessage are the confirmation views, and
 * GradientContainer wraps any content in a themed gradient card. Light or dark colors are chosen
 * at each call through ThemeDefaults.isDark(), and HintTicker drives its text from a coroutine
 * that cycles the list until the ticker leaves composition.
 */
package app.booking.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import kotlinx.coroutines.delay
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dornerio.tbapp.ui.R as UiR
import com.dornerio.ui_kit.R as UiKitR
import app.theme.AppColors
import app.theme.AppTypography
import app.ui.buttons.ThemeDefaults
import app.theme.color20
import app.booking.ui.DownloadBrochureContent
import app.booking.ui.PhoneFormContent

/**
 * The number is not held here: edits go out through onMobileNumberTextChange and the shown value
 * comes back in as mobileNumber, so the caller owns that state.
 */
@Composable
fun BookFreeCounsellingSection(
    modifier: Modifier = Modifier,
    mobileNumber: String = "",
    onMobileNumberTextChange: (String) -> Unit,
    onRequestCallBack: () -> Unit
) {
    Column(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(if (ThemeDefaults.isDark()) AppColors.color3 else Color(0xFFEAEFFF))
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = buildAnnotatedString {
                append("Book your ")
                // Only the middle phrase gets the accent color and bold weight; the text appended
                // around it keeps the Text's onSurface color.
                withStyle(style = SpanStyle(color = AppColors.color29, fontWeight = FontWeight.Bold)) {
                    append("Free Counselling")
                }
                append(" Session with our experts")
            },
            modifier = Modifier
                .padding(start = 16.dp)
                .fillMaxWidth(),
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Start,
            style = AppTypography.style2
        )
        Spacer(modifier = Modifier.height(10.dp))
        Card(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .wrapContentHeight()
                .fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(
                0.5.dp,
                if (ThemeDefaults.isDark()) AppColors.cardBorderDark else AppColors.cardBorderLight
            )
        ) {
            // The form row is fixed at 32dp tall inside 8dp of top and bottom padding, so the
            // card's inner area is 48dp tall in all.
            ConstraintLayout(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
                    .height(32.dp)
            ) {
                // PhoneFormContent receives this ConstraintLayout scope, the number and its change
                // callback, and the returned composable is invoked directly with the current
                // composer; its submit lambda forwards to onRequestCallBack.
                PhoneFormContent(
                    this, 0, {},
                    mobileNumber,
                    onMobileNumberTextChange,
                    0,
                    {
                        onRequestCallBack.invoke()
                    }
                ).invoke(currentComposer, 0)
            }
        }
    }
}

/**
 * Places a greeting, a notice and the number in a text column that starts at the guideline, with
 * an 88dp image in the space before it. The number gets a fixed "+91 " prefix, so a mobileNum of
 * "9876543210" renders as "+91 9876543210".
 */
@Composable
fun ContactExpertSection(
    studentName: String,
    mobileNum: String,
    modifier: Modifier
) {
    ConstraintLayout(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
    ) {
        val (title, subtitle, number, image) = createRefs()
        // The guideline sits 30% of the layout width from the start edge. On a 360dp-wide layout
        // that is 108dp, and every text row starts there.
        val guideline = createGuidelineFromStart(0.3f)
        Text(
            text = "Hey, $studentName",
            modifier = Modifier.constrainAs(title) {
                start.linkTo(guideline)
                top.linkTo(parent.top)
            },
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Start,
            style = AppTypography.style1
        )
        Text(
            text = "Our expert will contact you soon on",
            modifier = Modifier.constrainAs(subtitle) {
                start.linkTo(guideline)
                top.linkTo(title.bottom)
            },
            color = MaterialTheme.colors.color20,
            textAlign = TextAlign.Start,
            style = AppTypography.style2
        )
        Text(
            text = "+91 $mobileNum",
            modifier = Modifier.constrainAs(number) {
                top.linkTo(subtitle.bottom)
                start.linkTo(guideline)
            },
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Start,
            style = AppTypography.style3
        )
        Image(
            painter = painterResource(UiKitR.drawable.ic_group_42_copy),
            contentDescription = null,
            modifier = Modifier
                .size(88.dp)
                .constrainAs(image) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    // Linking both top and bottom to the parent centers the image vertically in
                    // the height set by the three text rows, or by the image itself if it is
                    // taller.
                    bottom.linkTo(parent.bottom)
                }
        )
    }
}

/**
 * The title and the rotating hint sit after the 30% guideline. Two copies of the image before it
 * slide in when showHelp turns true and slide out when it turns false. goalName appears only in
 * the first hint.
 */
@Composable
fun NeedHelpSection(
    modifier: Modifier = Modifier,
    showHelp: Boolean,
    goalName: String
) {
    val hints = listOf(
        "\u201cHow ZalteTia help you with\n $goalName Preparation?\u201d etc.",
        "What is the best optional subject to choose?\n",
        "Will I get access to the tests? Do I \nhave to buy the test series separately?"
    )

    ConstraintLayout(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
    ) {
        val (title, hintBox, imageBox) = createRefs()
        val guideline = createGuidelineFromStart(0.3f)
        Text(
            text = "Need our help?",
            modifier = Modifier.constrainAs(title) {
                start.linkTo(guideline)
                top.linkTo(parent.top)
            },
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Start,
            style = AppTypography.style1
        )
        rememberCoroutineScope()

        Box(
            modifier = Modifier.constrainAs(hintBox) {
                top.linkTo(title.bottom)
                start.linkTo(guideline)
            }
        ) {
            HintTicker(hints = hints)
        }

        // The image box spans from the title's top to the hint box's bottom and ends at the
        // guideline, so the images share the first 30% of the width.
        Box(
            modifier = Modifier.constrainAs(imageBox) {
                top.linkTo(title.top)
                bottom.linkTo(hintBox.bottom)
                end.linkTo(guideline)
            }
        ) {
            // Bobbing offset for the first animated item
            val infiniteTransition = rememberInfiniteTransition()
            // Oscillates between 0dp and 8dp, taking 700ms each way with RepeatMode.Reverse, so
            // one full bob lasts 1400ms. It keeps running whether or not showHelp is true.
            val offset by infiniteTransition.animateValue(
                initialValue = 0.dp,
                targetValue = 8.dp,
                typeConverter = Dp.VectorConverter,
                animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = 700, easing = LinearEasing),
                    repeatMode = RepeatMode.Reverse
                )
            )

            // The top image enters from one full height above (-it) over 7500ms while fading in
            // over the first 2000ms. It leaves upward over 7500ms without fading, and its top
            // padding follows the bobbing offset.
            AnimatedVisibility(
                visible = showHelp,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(top = offset),
                enter = slideInVertically(
                    animationSpec = tween(durationMillis = 7500, easing = LinearEasing),
                    initialOffsetY = { -it }
                ) + fadeIn(animationSpec = tween(durationMillis = 2000)),
                exit = slideOutVertically(
                    animationSpec = tween(durationMillis = 7500, easing = LinearEasing),
                    targetOffsetY = { -it }
                )
            ) {
                Image(
                    painter = painterResource(UiKitR.drawable.ic_group_42_copy),
                    contentDescription = null
                )
            }

            // The bottom image moves to and from one full height below: it enters in 500ms, leaves
            // in 2000ms and does not bob.
            AnimatedVisibility(
                visible = showHelp,
                modifier = Modifier.align(Alignment.BottomEnd),
                enter = slideInVertically(
                    animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing),
                    initialOffsetY = { it }
                ),
                exit = slideOutVertically(
                    animationSpec = tween(durationMillis = 2000, easing = LinearEasing),
                    targetOffsetY = { it }
                )
            ) {
                Image(
                    painter = painterResource(UiKitR.drawable.ic_group_42_copy),
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * Shows DownloadBrochureContent, given goalName and onDownloadBrochure, in a full-width card with
 * square corners on the same theme-dependent background as the counselling section.
 */
@Composable
fun DownloadBrochureButton(
    modifier: Modifier,
    goalName: String,
    onDownloadBrochure: () -> Unit
) {
    Card(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        shape = RoundedCornerShape(0.dp)
    ) {
        ConstraintLayout(
            modifier = Modifier.background(
                if (ThemeDefaults.isDark()) AppColors.color3 else Color(0xFFEAEFFF)
            )
        ) {
            // The brochure content receives this ConstraintLayout scope, and the returned
            // composable is invoked directly with the current composer.
            DownloadBrochureContent(
                this, 0, {},
                goalName,
                onDownloadBrochure,
                0
            ).invoke(currentComposer, 0)
        }
    }
}

/**
 * Only the contact section gets padding, so the brochure card below it spans edge to edge.
 */
@Composable
fun CallbackDetailsContent(
    studentName: String,
    mobileNum: String,
    goalName: String,
    onDownloadBrochure: () -> Unit
) {
    Column {
        ContactExpertSection(
            studentName = studentName,
            mobileNum = mobileNum,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
        )
        DownloadBrochureButton(
            modifier = Modifier,
            goalName = goalName,
            onDownloadBrochure = onDownloadBrochure
        )
    }
}

/**
 * Draws backgroundColors as a top-to-bottom gradient across the full width. It then draws an inset
 * rounded panel with its own theme-dependent gradient over that and places content inside the
 * panel.
 */
@Composable
fun GradientContainer(
    modifier: Modifier = Modifier,
    backgroundColors: List<Color>,
    content: @Composable () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                brush = Brush.verticalGradient(backgroundColors)
            )
    ) {
        // Modifier order matters here. Padding comes first, which leaves 16dp at the sides and
        // 20dp above and below of the outer gradient showing around the panel. Clip and border
        // then apply to the inset 16dp rounded shape, so the inner background is cut to those
        // corners.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 20.dp)
                .clip(RoundedCornerShape(16.dp))
                .border(
                    BorderStroke(1.5.dp, MaterialTheme.colors.surface),
                    RoundedCornerShape(16.dp)
                )
        ) {
            // Dark theme uses a vertical two-stop gradient. Light theme uses linearGradient, which
            // with its default offsets runs diagonally from top-left to bottom-right.
            val innerBrush = if (ThemeDefaults.isDark()) {
                Brush.verticalGradient(listOf(Color(0xFF5B5F69), Color(0xFF2F3133)))
            } else {
                Brush.linearGradient(listOf(Color(0xFFDBEBFF), Color(0xFFEDE7FD)))
            }
            Box(
                modifier = Modifier.background(brush = innerBrush)
            ) {
                content()
            }
        }
    }
}

/**
 * Shows one hint at a time and moves to the next every 2000ms. hints must not be empty, because
 * first() throws on an empty list.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun HintTicker(
    hints: List<String>
) {
    val iterator = hints.listIterator()
    // The iterator starts before the first element, so at 2000ms the ticker sets the first hint
    // again and nothing visibly changes. With three hints the text changes at 4000ms and 6000ms,
    // then returns to the first hint at 8000ms.
    val currentHint by produceState(initialValue = hints.first()) {
        iterator.cycleWithDelay { value = it }
    }

    // The new hint slides up from one full height below while fading in, and the old one slides
    // out upward while fading out.
    AnimatedContent(
        targetState = currentHint,
        transitionSpec = {
            slideInVertically { height -> height } + fadeIn() with
                slideOutVertically { height -> -height } + fadeOut()
        }
    ) { hint ->
        Text(text = hint)
    }
}

/**
 * A submit calls lanlaRixId first and trackEvent second, both from the same lambda.
 */
@Composable
fun RequestCallbackScreen(
    goalName: String,
    goalId: String,
    mobileNum: String,
    requestCallbackViewModel: RequestCallbackViewModel,
    showPopup: Boolean,
    from: String,
    pageInfoId: String,
    pageInfoType: String
) {
    // The context is read here during composition because the submit lambda runs outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    Column {
        NeedHelpSection(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            showHelp = showPopup,
            goalName = goalName
        )
        BookFreeCounsellingSection(
            modifier = Modifier,
            mobileNumber = mobileNum,
            onMobileNumberTextChange = { newValue ->
                requestCallbackViewModel.setMobileNumber(newValue)
            },
            onRequestCallBack = {
                requestCallbackViewModel.lanlaRixId(
                    goalId,
                    mobileNum,
                    pageInfoId,
                    "callback_component",
                    pageInfoType
                )

                requestCallbackViewModel.trackEvent(
                    eName = "zaltetia_callback_requested",
                    goalTitle = goalName,
                    goalId = goalId,
                    instanceFrom = from,
                    context = context
                )
            }
        )
    }
}

/**
 * Loads the animation from a raw resource and plays it a single time (iterations = 1), stopping at
 * the end instead of looping.
 */
@Composable
fun SuccessAnimation(modifier: Modifier = Modifier) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(UiR.raw.super_success_animation))
    val progress by animateLottieCompositionAsState(composition, iterations = 1)

    LottieAnimation(
        composition = composition,
        progress = progress,
        modifier = modifier
    )
}

/**
 * Centers a 104dp success animation above a confirmation line, with 2dp of space above, 3dp
 * between them and 47dp below.
 */
@Composable
fun SessionBookedMessage() {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(2.dp))

        SuccessAnimation(modifier = Modifier.size(104.dp))

        Spacer(modifier = Modifier.height(3.dp))

        Text(
            text = "Your Free session is booked",
            color = MaterialTheme.colors.onSurface,
            style = AppTypography.style1
        )
        Spacer(modifier = Modifier.height(47.dp))
    }
}

/**
 * Hands each element to [onNext] in turn, one every [delayMillis], starting over after the last;
 * runs until the calling coroutine is cancelled.
 */
private suspend fun <T> ListIterator<T>.cycleWithDelay(delayMillis: Long = 2000, onNext: (T) -> Unit) {
    // The outer loop never ends by itself; it stops only when the coroutine is cancelled, which
    // delay reports by throwing CancellationException.
    while (true) {
        while (hasNext()) {
            // The delay comes before each element, so even the first element is handed out only
            // after delayMillis.
            delay(delayMillis)
            onNext(next())
        }
        // previous() walks back one step per call, so a list of n elements takes n calls to rewind
        // before the next pass starts again at the first element.
        while (hasPrevious()) previous()
    }
}
