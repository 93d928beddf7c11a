package telsato.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import we0.isDarkTheme
import app.theme.cardShadowColor
import app.theme.couponTextStyle
import app.theme.currentPlanLabelColor
import app.theme.labelTextStyle
import app.theme.offerBackgroundDark
import app.theme.offerBackgroundLight
import app.theme.offerGradientColor
import app.theme.passGradientColor
import app.theme.pitchSubHeadingTextStyle
import app.theme.pitchTextStyle
import app.theme.sectionTitleTextStyle
import app.theme.superGradientColor
import app.modifier.coloredShadow
import app.modifier.dashedBorder
import com.dornerio.tbapp.models.misc.ProductPitch
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.PlanDetails
import com.dornerio.tbapp.resource_module.R

@Composable
private fun showPlanStatusRow(
    modifier: Modifier = Modifier,
    status: List<Boolean?>,
    icon: Int,
    name: String,
    isCurrent: Boolean = false,
    planStatus: PassStatus
) {
    // The border is applied before the shadow and the clip, so the shadow is drawn outside the
    // rounded outline.
    Box(
        modifier = modifier
            .wrapContentHeight()
            .border(BorderStroke(1.5.dp, MaterialTheme.colors.primary), RoundedCornerShape(8.dp))
            .coloredShadow(MaterialTheme.colors.cardShadowColor, 0.12f, 8.dp, 14.dp, 2.dp, 0.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colors.surface)
    ) {
        Column(
            Modifier.padding(top = 36.dp, bottom = 19.dp)
        ) {
            Column(
                Modifier
                    .height(44.dp)
                    .fillMaxWidth()
                    .padding(start = 10.dp, top = 0.dp, end = 10.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(icon),
                    contentDescription = null
                )
                Text(
                    name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    color = MaterialTheme.colors.onSurface,
                    textAlign = TextAlign.Center,
                    style = labelTextStyle
                )
            }
            // Each row is 50dp high to line up with the benefit rows in PlanBenefits, so status
            // needs the same length and order as the plans list.
            status.forEach { planDetail ->
                Column(
                    Modifier
                        .height(50.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = if (planDetail == true) painterResource(R.drawable.ic_tick_green_svg)
                        else painterResource(id = R.drawable.ic_close_red_svg),
                        contentDescription = null,
                        modifier = Modifier
                    )
                }
            }
            Box(
                modifier = Modifier
                    .height(44.dp)
                    .fillMaxSize()
            ) {
                // Always shown selected and ignores taps; switching plans happens only from the
                // radio button in GoalStatusCard.
                RadioButton(
                    selected = true,
                    onClick = {},
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(top = 20.dp)
                )
            }
        }
        // The label is placed in the Box with no alignment, so it lands at the top start over the
        // 36dp top padding of the column.
        if (isCurrent) {
            PlanLabel(
                text = if (planStatus == PassStatus.Included) "UPGRADE TO" else "CURRENT PLAN",
                color = if (planStatus == PassStatus.Included) MaterialTheme.colors.primary else currentPlanLabelColor
            )
        }
    }
}

@Composable
fun PlanLabel(modifier: Modifier = Modifier, text: String, color: Color) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            .background(color)
    ) {
        Text(
            text = text,
            style = labelTextStyle,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 6.dp, vertical = 4.dp),
            color = MaterialTheme.colors.onPrimary,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
internal fun PlanBenefits(modifier: Modifier, plans: List<ProductPitch>) {
    Column(
        modifier = modifier
    ) {
        // 60dp here matches the 60dp icon header in GoalStatusCard, so the first benefit row lines
        // up with the first status row.
        Box(
            Modifier
                .height(60.dp)
                .fillMaxWidth()
        ) {
            Text(
                "Plan Benefits",
                style = sectionTitleTextStyle,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 15.dp, top = 0.dp)
                    .align(Alignment.Center),
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Start
            )
        }
        Divider(
            modifier = Modifier
                .padding(start = 15.dp),
            thickness = 0.5.dp
        )
        // Each row is 50dp high to match the status rows in both plan columns.
        plans.forEach { featurePitch ->
            Column(
                modifier = Modifier
                    .height(50.dp)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = buildAnnotatedString {
                        // The count, when present, is shown bold before the heading
                        if (!featurePitch.count.isNullOrEmpty()) {
                            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                append(featurePitch.count + " ")
                            }
                        }
                        append(featurePitch.heading)
                    },
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(start = 15.dp, top = 12.dp, end = 10.dp),
                    style = pitchTextStyle.copy(fontSize = 13.sp),
                    color = MaterialTheme.colors.onSurface,
                    textAlign = TextAlign.Start
                )
                // Rows keep a fixed 50dp height whether or not a sub-heading is present, so rows
                // stay aligned with the status columns.
                if (featurePitch.subHeading.isNotEmpty()) {
                    Text(
                        text = featurePitch.subHeading,
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth()
                            .padding(start = 15.dp, end = 10.dp),
                        style = pitchSubHeadingTextStyle,
                        color = MaterialTheme.colors.onSurface,
                        textAlign = TextAlign.Start
                    )
                }
            }
        }
        // Leaves room beside the radio button rows at the bottom of the plan columns.
        Spacer(
            Modifier
                .height(46.dp)
                .fillMaxSize()
                .padding(top = 12.dp)
        )
    }
}

@Composable
fun CouponTag(modifier: Modifier = Modifier, couponDesc: String) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(80.dp)
            .clip(RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp))
            .dashedBorder(
                1.dp,
                Brush.verticalGradient(
                    listOf(
                        offerGradientColor.copy(alpha = 0f),
                        offerGradientColor.copy(alpha = 0f),
                        offerGradientColor.copy(alpha = 0.2f),
                        offerGradientColor.copy(alpha = 0.4f),
                        offerGradientColor
                    )
                ),
                RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp),
                6.dp,
                4.dp
            )
            .background(
                if (isDarkTheme()) offerBackgroundDark.copy(alpha = 0.24f) else offerBackgroundLight,
                RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp)
            )
    ) {
        // Pinned to the bottom so the top of the 80dp tag can sit under the card above it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomCenter)
                .padding(start = 16.dp, end = 16.dp, bottom = 13.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_offer_tag_circular_white),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )

            Text(
                text = couponDesc,
                style = couponTextStyle,
                color = MaterialTheme.colors.onSurface,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp)
            )
        }
    }
}

@Composable
fun GoalStatusCard(modifier: Modifier, status: List<Boolean?>, icon: Int, goalName: String, onSelect: () -> Unit) {
    Column(modifier) {
        Column(
            Modifier
                .fillMaxWidth()
                .height(60.dp)
                .padding(start = 10.dp, top = 0.dp, end = 10.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            )
            Text(
                goalName,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Center,
                style = labelTextStyle
            )
        }

        status.forEach { planDetail ->
            Column(
                Modifier
                    .height(50.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only an explicit true shows a tick; false and null show the cross.
                Image(
                    painter = if (planDetail == true) painterResource(R.drawable.ic_tick_green_svg)
                    else painterResource(id = R.drawable.ic_close_red_svg),
                    contentDescription = null,
                    modifier = Modifier
                )
            }
        }
        Box(
            Modifier
                .height(40.dp)
                .fillMaxSize()
        ) {
            // Never drawn as selected; tapping it calls onSelect, which swaps the two plans.
            RadioButton(
                selected = false,
                onClick = onSelect,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

@Composable
internal fun PlanSelector(modifier: Modifier = Modifier, planDetails: PlanDetails, onPlanSelect: (String) -> Unit) {
    // Starts on the recommended plan; the raised column shows the selected plan and the side card
    // shows the other, so toggling swaps them.
    var isSuperSelected by remember { mutableStateOf(planDetails.showRecommendedOnSuper) }
    // Kept in memory once for the first planDetails; a later planDetails with different plans does
    // not recompute these lists.
    val availability = remember {
        planDetails.plans.map { it.availableInSuper }
    }
    val globalAvailability = remember {
        planDetails.plans.map { it.availableInGlobalPass }
    }
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        val (planCard, planOverlay) = createRefs()
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(planCard) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .fillMaxWidth()
                .coloredShadow(MaterialTheme.colors.cardShadowColor, 0.12f, 16.dp, 14.dp, 2.dp, 0.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(
                    Brush.linearGradient(
                        listOf(
                            MaterialTheme.colors.surface.copy(alpha = 0.75f),
                            MaterialTheme.colors.surface.copy(alpha = 0.85f),
                            MaterialTheme.colors.surface.copy(alpha = 1.0f)
                        )
                    )
                )
        ) {
            val (benefits, otherPlan) = createRefs()
            PlanBenefits(
                modifier = Modifier
                    .constrainAs(benefits) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .fillMaxWidth(0.5f),
                plans = planDetails.plans
            )
            GoalStatusCard(
                modifier = Modifier
                    .constrainAs(otherPlan) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                    .fillMaxWidth(0.25f),
                status = if (isSuperSelected) globalAvailability else availability,
                icon = if (isSuperSelected) R.drawable.ic_pass_plan else R.drawable.ic_super_plan,
                goalName = if (isSuperSelected) "Pass" else "Super",
                onSelect = {
                    isSuperSelected = !isSuperSelected
                    onPlanSelect(if (isSuperSelected) "super" else "pass")
                }
            )
        }
        // The selected plan is drawn above the card as a raised, bordered column
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(planOverlay) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
                .fillMaxWidth()
        ) {
            val selectedColumn = createRef()
            showPlanStatusRow(
                modifier = Modifier
                    .constrainAs(selectedColumn) {
                        top.linkTo(parent.top)
                        // A bias of 2/3 puts the 25%-wide column at 0.5 + (2/3 × 0.25) = 0.6667 of
                        // the free width, so it sits in the third quarter of the card, between the
                        // benefits half and the other plan's quarter at the end.
                        linkTo(start = parent.start, end = parent.end, bias = 2f / 3f)
                    }
                    .fillMaxWidth(0.25f),
                status = if (isSuperSelected) availability else globalAvailability,
                icon = if (isSuperSelected) R.drawable.ic_super_plan else R.drawable.ic_pass_plan,
                name = if (isSuperSelected) "Super" else "Pass",
                isCurrent = isSuperSelected == planDetails.showRecommendedOnSuper,
                planStatus = if (isSuperSelected) PassStatus.SuperIncluded else PassStatus.Included
            )
        }
    }
}

@Composable
fun PlanConfettiBackground(isPass: Boolean) {
    Surface {
        // Dark theme uses twice the starting opacity (0.2 instead of 0.1); both gradients fade to
        // transparent at the bottom.
        val passColors = if (isDarkTheme()) {
            listOf(passGradientColor.copy(alpha = 0.2f), passGradientColor.copy(alpha = 0f))
        } else {
            listOf(passGradientColor.copy(alpha = 0.1f), passGradientColor.copy(alpha = 0f))
        }
        val superColors = if (isDarkTheme()) {
            listOf(superGradientColor.copy(alpha = 0.2f), superGradientColor.copy(alpha = 0f))
        } else {
            listOf(superGradientColor.copy(alpha = 0.1f), superGradientColor.copy(alpha = 0f))
        }
        Box(
            Modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(if (isPass) passColors else superColors))
        ) {
            Image(
                painter = painterResource(
                    if (isPass) R.drawable.img_pass_confetti_svg else R.drawable.img_super_confetti_svg
                ),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .alpha(0.7f),
                contentScale = ContentScale.FillWidth
            )
        }
    }
}
