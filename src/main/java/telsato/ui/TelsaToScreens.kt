/*
 * Builds the Compose screens for comparing and choosing between the Super and Pass plans. These
 * include a benefits list, columns of tick or cross marks per plan, gradient plan sections,
 * labels, ribbons, a coupon strip and a confetti background. PlanSelector keeps the selected plan
 * in remembered state and puts PlanBenefits on the left half. It puts the other plan's
 * GoalStatusCard at the right end and overlays the selected plan's bordered column, drawn by
 * showPlanStatusRow, between them. The two ConstraintLayoutScope extensions in TelsaToScreens run
 * inside a ConstraintLayout and share one MutableState<Boolean>: PlanScreenContent writes it when
 * a plan card is tapped, and PlanListContent reads it to choose which section to animate in. Both
 * place content against guidelines at 55% from the top and 27% from the bottom, so given the same
 * parent size their slots line up.
 */
package telsato.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import app.theme.AppColors
import app.ui.buttons.ThemeDefaults
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.PlanDetails
import com.dornerio.tbapp.resource_module.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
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

/**
 * Composables that render the Super and Pass plan sections inside a constraint layout.
 */
object TelsaToScreens {

    /**
     * Renders the plan tiles within a [FlowRow].
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun PlanBenefits(
        modifier: Modifier,
        plans: List<Plans>,
    ) {
        // Tiles are placed left to right from the top and wrap to a new row when the width runs
        // out. There is one tile per entry of plans, in list order, and an empty list gives an
        // empty row.
        FlowRow(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // Each plan becomes one tile whose status is UPCOMING when isUpcoming is set and
            // AVAILABLE otherwise. selectedPlans takes the plan's title unchanged.
            plans.forEach { plan ->
                val v = plan.variants
                // Variants are read by position: index 0 drives the zaltetia flag, 1 the test
                // series and 2 the PYP. With getOrNull, a shorter or null list turns the missing
                // flags false and their data null, so it never throws.
                SelvoTroItem(
                    imageUrl = CommonUtils.getDrawableFromString(
                        initials = plan.examInitials ?: ""
                    ),
                    examName = plan.examName ?: "",
                    examStatus = if (plan.isUpcoming) ExamStatus.UPCOMING
                    else ExamStatus.AVAILABLE,
                    selectedPlans = plan.title,
                    zaltetia = v?.getOrNull(0)?.isActive == true,
                    testSeries = v?.getOrNull(1)?.isActive == true,
                    pyp = v?.getOrNull(2)?.isActive == true,
                    zaltetiaData = v?.getOrNull(0),
                    testSeriesData = v?.getOrNull(1),
                    pypData = v?.getOrNull(2)
                )
            }
        }
    }

    /**
     * Only the bottom corners are rounded, by 24dp.
     */
    @Composable
    /**
     * Displays a chip label inside the constraint layout, used to tag a plan as
     * "UPGRADE TO" or "CURRENT PLAN".
     */
    fun PlanLabel(
        modifier: Modifier = Modifier,
        text : String,
        backgroundColor:Color,
    ){
        Box(
            modifier = modifier.background(
                color = backgroundColor,
                shape = RoundedCornerShape(0.dp, 0.dp, 24.dp, 24.dp)
            )
        ) {
            // The text is fixed white, bold and 9sp, with a 9sp line height. The chip is therefore
            // about one text line tall plus 2dp of padding above and below, whatever the theme.
            Text(
                text = text,
                color = Color(0xFFFFFFFF),
                style = TextStyle(
                    fontFamily = FontFamily(Font(R.font.poppins_medium)),
                    fontWeight = FontWeight.Bold,
                    fontSize = 9.sp,
                    lineHeight = 9.sp
                ),
                modifier = Modifier
                    .padding(horizontal = 4.dp, vertical = 2.dp)
            )
        }
    }

    @Composable
    /**
     * Renders the plan screen: the plan benefits above the top guideline, followed by the Super
     * card and the Pass card. Selecting a card updates [isZaltetiaClicked] and reports the
     * chosen page through [onItemClick].
     */
    fun ConstraintLayoutScope.PlanScreenContent(
        currentPlan: PlanDetails,
        isZaltetiaClicked: MutableState<Boolean>,
        onItemClick: (String) -> Unit,
        superGradient :  List<Color>,
        passGradient :  List<Color>
        ) {
        val (
            background, benefits, superCard,
            passCard, spareRef
        ) = createRefs()

        // Guidelines
        val topGuidelineRef = createGuidelineFromTop(.55f)
        // Measured from the bottom, this guideline sits 73% down the parent. In a 400dp-tall
        // parent the top guideline is at 220dp and this one at 292dp, so the Pass card below it
        // gets the last 108dp.
        val bottomGuidelineRef = createGuidelineFromBottom(.27f)


        // Page background
        Box(
            modifier = Modifier
                .fillMaxSize()
                .border(
                    BorderStroke(
                        1.dp,
                        if (ThemeDefaults.isDark()) AppColors.DarkBorder else AppColors.LightBorder
                    ),
                    RoundedCornerShape(16.dp)
                )
                .constrainAs(background) {
                    // Linked on all four sides with fillToConstraints, the box spans the whole
                    // parent. Because it is composed first, it is drawn beneath the benefits and
                    // both cards.
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
        )

        // With wrapContentHeight and both vertical edges linked, the rows take their natural
        // height and are centred between the parent top and the 55% guideline. They do not stretch
        // to fill that space.
        telsato.ui.PlanBenefits(
            modifier = Modifier
                .wrapContentHeight()
                .background(if (ThemeDefaults.isDark()) AppColors.Color47 else MaterialTheme.colors.surface)
                .constrainAs(benefits) {
                    // The package-qualified name calls the top-level PlanBenefits, which lists
                    // pitches in a Column, rather than this object's FlowRow version. That version
                    // takes Plans.
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(topGuidelineRef)
                    start.linkTo(parent.start)
                    // Start and end are linked to the parent edges, so the benefits fill the
                    // parent's width. Both cards below link to these same edges and so share that
                    // width.
                    width = Dimension.fillToConstraints
                },
            plans = currentPlan.plans
        )

        // Super section -> from the benefits down to the bottom guideline
        GoalStatusCard(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .clickable {
                    // Selection state is written before the callback here, while onCardClick does
                    // the same two steps in the opposite order. Anything that reads
                    // isZaltetiaClicked inside onItemClick sees different values depending on
                    // which path fired.
                    isZaltetiaClicked.value = true
                    onItemClick("ZaltetiaCourse")
                }
                .constrainAs(superCard) {
                    // The top follows the benefits' bottom, not the top guideline, so the Super
                    // card grows upward when the benefits are shorter than their slot. In a 400dp
                    // parent, 160dp of benefits centred in the 220dp slot run from 30dp to 190dp,
                    // and the card spans 190dp to 292dp.
                    top.linkTo(benefits.bottom)
                    end.linkTo(benefits.end)
                    start.linkTo(benefits.start)
                    bottom.linkTo(bottomGuidelineRef)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
            backgroundGradient = superGradient,
            logo = if (ThemeDefaults.isDark()) com.dornerio.tbapp.base_pass.R.drawable.ic_super_logo_no_padding_dark
            else com.dornerio.tbapp.base_pass.R.drawable.ic_super_logo_no_padding,
            sectionTitle = currentPlan.goalName,
            onCardClick = {
                onItemClick("ZaltetiaCourse")
                isZaltetiaClicked.value = true
            }
        )

        // Pass section -> from the bottom guideline to the bottom of the parent
        GoalStatusCard(
            modifier = Modifier
                .constrainAs(passCard) {
                    // The Pass card fills the strip from the bottom guideline to the parent's
                    // bottom, 27% of the parent's height.
                    top.linkTo(bottomGuidelineRef)
                    end.linkTo(benefits.end)
                    start.linkTo(benefits.start)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .fillMaxHeight()
                .fillMaxWidth()
                .clickable {
                    // Clearing the flag makes PlanListContent, which reads the same state, swap to
                    // the Pass section. The page string reported here is "passPage", while the
                    // Super card reports "ZaltetiaCourse".
                    isZaltetiaClicked.value = false
                    onItemClick("passPage")
                },
            backgroundGradient = passGradient,
            logo = if (ThemeDefaults.isDark()) R.drawable.ic_testbook_pass_white
            else R.drawable.ic_testbook_pass_dark,
            sectionTitle = "Pass",
            onCardClick = {
                onItemClick("passPage")
                isZaltetiaClicked.value = false
            }
        )
    }


    @Composable
    /**
     * Displays the plan labels and ribbons, and animates between the Super section and the Pass
     * section depending on [isZaltetiaClicked].
     */
    fun ConstraintLayoutScope.PlanListContent(
        currentPlan: PlanDetails,
        isZaltetiaClicked: MutableState<Boolean>,
        superGradient :  List<Color>,
        passGradient :  List<Color>
    ) {

        val (
            firstSpare, secondSpare, superSection,
            passSection, recommendedTag, ribbonTag,
            upgradeLabel, currentPlanLabel
        ) = createRefs()

        // Guidelines
        val topGuidelineRef = createGuidelineFromTop(.55f)
        val bottomGuidelineRef = createGuidelineFromBottom(.27f)


         // When TbPass is held, the labels mark the Super slot (between the guidelines) as the
         // upgrade and the Pass slot (below the bottom guideline) as current. Each label links
         // both vertical edges, so with wrapContentHeight it is centred in its slot rather than
         // stretched.
         if(currentPlan.hasTbPass) {
             PlanLabel(
                 modifier = Modifier
                     .fillMaxWidth()
                     .wrapContentHeight()
                     .constrainAs(upgradeLabel) {
                         top.linkTo(topGuidelineRef)
                         bottom.linkTo(bottomGuidelineRef)
                         start.linkTo(parent.start)
                         end.linkTo(parent.end)
                     },
                 text = "UPGRADE TO",
                 backgroundColor = MaterialTheme.colors.secondaryVariant,
             )

             PlanLabel(
                 modifier = Modifier
                     .fillMaxWidth()
                     .wrapContentHeight()
                     .constrainAs(currentPlanLabel) {
                         top.linkTo(bottomGuidelineRef)
                         bottom.linkTo(parent.bottom)
                         start.linkTo(parent.start)
                         end.linkTo(parent.end)
                     },
                 text = "CURRENT PLAN",
                 backgroundColor = AppColors.Color45,
             )
         }

        // Super section, shown while the Super card is selected
        AnimatedVisibility(
            visible = isZaltetiaClicked.value,
            modifier = Modifier
                .constrainAs(superSection) {
                    // The two AnimatedVisibility blocks read opposite values of one flag, so one
                    // change hides a section and shows the other. The exit fade lasts 0ms, so the
                    // leaving section vanishes at once. The entering one starts one full height of
                    // its own below its slot and slides up over 200ms.
                    top.linkTo(topGuidelineRef)
                    bottom.linkTo(bottomGuidelineRef)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            enter = slideInVertically(
                animationSpec = tween(durationMillis = 200),
                initialOffsetY = { fullHeight -> fullHeight }
            ),
            exit = fadeOut(
                animationSpec = tween(durationMillis = 0)
            )
        ) {
            AnimatedPassLogo(superGradient, currentPlan)
        }

        // Pass section, shown while the Pass card is selected
        AnimatedVisibility(
            visible = !isZaltetiaClicked.value,
            modifier = Modifier
                .constrainAs(passSection) {
                    // The Pass section takes the same strip as the Pass card in PlanScreenContent:
                    // from the bottom guideline to the parent's bottom.
                    top.linkTo(bottomGuidelineRef)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            enter = slideInVertically(
                animationSpec = tween(durationMillis = 200),
                initialOffsetY = { fullHeight -> fullHeight }
            ),
            exit = fadeOut(
                animationSpec = tween(durationMillis = 0)
            )
        ) {
            AnimatedPassLabel(passGradient, currentPlan)
        }

        // Top Tag for Super Pass if user does not have TbPass
        if(currentPlan.hasTbPass.not()) {
            // With showRecommendedOnSuper set, the ribbon's bottom rests on the top guideline at
            // the parent's end, just above the Super slot's right corner. Otherwise it rests on
            // the bottom guideline, just above the Pass slot. Both branches use the same ribbonTag
            // ref and drawable; only the anchor changes.
            if(currentPlan.showRecommendedOnSuper) {
                Image(
                    painter = painterResource(com.dornerio.tbapp.base_pass.R.drawable.ic_orange_ribbon_svg),
                    contentDescription = "Tag",
                    modifier = Modifier
                        .wrapContentSize()
                        .constrainAs(ribbonTag) {
                            bottom.linkTo(topGuidelineRef)
                            end.linkTo(parent.end)
                        }
                )
            } else {
                Image(
                    painter = painterResource(com.dornerio.tbapp.base_pass.R.drawable.ic_orange_ribbon_svg),
                    contentDescription = "Tag",
                    modifier = Modifier
                        .wrapContentSize()
                        .constrainAs(ribbonTag) {
                            bottom.linkTo(bottomGuidelineRef)
                            end.linkTo(parent.end)
                        }
                )
            }
        }

        // Recommended tag while the Super section is shown to a user without TbPass
        if(currentPlan.hasTbPass.not() && currentPlan.showRecommendedOnSuper && isZaltetiaClicked.value) {
            // Drawn only while Super is selected, the tag appears and disappears together with the
            // Super section. Given the condition above, it anchors at the top guideline and the
            // Super section's end, the same corner the ribbon uses when showRecommendedOnSuper is
            // set.
            Image(
                painter = painterResource(com.dornerio.tbapp.base_pass.R.drawable.ic_orange_ribbon_svg),
                contentDescription = "Tag",
                modifier = Modifier
                    .wrapContentSize()
                    .constrainAs(recommendedTag) {
                        if (currentPlan.showRecommendedOnSuper) {
                            bottom.linkTo(topGuidelineRef)
                            end.linkTo(superSection.end)
                        } else {
                            bottom.linkTo(bottomGuidelineRef)
                            end.linkTo(passSection.end)
                        }
                    }
            )
        }
    }

    @Composable
    private fun AnimatedPassLogo(
        gradient: List<Color>,
        currentPlan: PlanDetails,
        ){

    }

    @Composable
    private fun AnimatedPassLabel(
        gradient: List<Color>,
        currentPlan: PlanDetails,
    ){

    }

}

/**
 * showPlanStatusRow as compiler-lowered callers call it: with their composer, its changed bits and
 * the mask of parameters left at their defaults (bit 0: modifier).
 */
@JvmName("showPlanStatusRowLowered")
internal fun showPlanStatusRow(
    modifier: Modifier?,
    status: List<Boolean?>,
    icon: Int,
    name: String,
    isCurrent: Boolean,
    planStatus: PassStatus,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    // When bit 0 of defaults is set or modifier is null, the row gets a plain Modifier. With
    // defaults = 1 any passed modifier is ignored; with defaults = 0 and a non-null modifier, that
    // modifier is kept.
    val content: @Composable () -> Unit = {
        showPlanStatusRow(
            if (defaults and 1 != 0 || modifier == null) Modifier else modifier,
            status, icon, name, isCurrent, planStatus
        )
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}

@Composable
private fun showPlanStatusRow(
    modifier: Modifier = Modifier,
    status: List<Boolean?>,
    icon: Int,
    name: String,
    isCurrent: Boolean = false,
    planStatus: PassStatus
) {
    // The clip comes after the border and the coloured shadow, so only the surface background and
    // the content are cut to the 8dp rounded corners.
    Box(
        modifier = modifier
            .wrapContentHeight()
            .border(BorderStroke(1.5.dp, MaterialTheme.colors.primary), RoundedCornerShape(8.dp))
            .coloredShadow(MaterialTheme.colors.cardShadowColor, 0.12f, 8.dp, 14.dp, 2.dp, 0.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colors.surface)
    ) {
        // The 36dp top padding leaves room for the label, which is drawn afterwards at the box's
        // top-start corner. The 19dp bottom padding closes the column below the radio button.
        Column(
            Modifier.padding(top = 36.dp, bottom = 19.dp)
        ) {
            // The header is fixed at 44dp, with the icon above the centred name, both centred
            // vertically.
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
            // There is one 50dp row per status entry: true shows the green tick, and false or null
            // shows the red cross. PlanSelector builds status by mapping the same plans list it
            // gives PlanBenefits, whose rows are also 50dp, so entry i belongs to benefit i.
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
                // The button is always drawn selected and its click does nothing. This column
                // shows the plan already chosen, and switching happens through the side
                // GoalStatusCard's button.
                RadioButton(
                    selected = true,
                    onClick = {},
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(top = 20.dp)
                )
            }
        }
        // The call matches the top-level PlanLabel (text and color), not the TelsaToScreens one.
        // Included gives "UPGRADE TO" in the primary colour and any other status gives "CURRENT
        // PLAN". From PlanSelector, Pass maps to Included and Super to SuperIncluded.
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
    // Only the top corners are clipped, to 8dp. The text fills the label's width and is centred,
    // so the label takes the full width its parent offers.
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
        // The title row is 60dp, the same height as GoalStatusCard's header, with the title
        // centred vertically inside it.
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
        // Every pitch gets a fixed 50dp row whether or not it has a subheading, matching the 50dp
        // tick or cross rows drawn beside it.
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
                        // For count "12" and heading "Tests" the text reads "12 Tests", with "12 "
                        // in bold. A null or empty count gives just the heading.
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
                // The subheading is added under the heading only when it is non-empty. It shares
                // the same 50dp row, so the row height does not change.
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
        // The spacer adds 46dp below the last row. The 12dp top padding falls inside that height
        // instead of adding to it.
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
    // The clip, the dashed border and the background all use the same shape with only the bottom
    // corners rounded, so the tag's top edge stays square.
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
        // The row is pinned to the bottom centre with 13dp of bottom padding, so the icon and text
        // sit near the lower edge of the 80dp tag.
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

            // Filling the width after the 20dp icon, the text takes the remaining space, starting
            // 8dp from the icon.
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

/**
 * GoalStatusCard shows one plan's icon, name and column of tick or cross marks for comparison. Its
 * radio button is never shown selected, and a tap on it goes to onSelect.
 */
@Composable
fun GoalStatusCard(modifier: Modifier, status: List<Boolean?>, icon: Int, goalName: String, onSelect: () -> Unit) {
    Column(modifier) {
        // The header is 60dp with its content aligned to the bottom, so the name sits at the
        // header's lower edge. This matches the 60dp title row of PlanBenefits.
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

        // The marks follow the same rule as in showPlanStatusRow: only true gives a tick, and
        // false or null gives a cross.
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
            Modifier
                .height(40.dp)
                .fillMaxSize()
        ) {
            RadioButton(
                selected = false,
                onClick = onSelect,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

/**
 * One plan section of the current-plan card: the plan's logo and title on its vertical gradient.
 * A tap calls onCardClick.
 */
@Composable
@JvmName("GoalSectionCard") // the other GoalStatusCard erases to the same JVM signature
fun GoalStatusCard(
    modifier: Modifier,
    backgroundGradient: List<Color>,
    logo: Int,
    sectionTitle: String,
    onCardClick: () -> Unit
) {
    // The gradient colours are spread evenly from the card's top to its bottom, and the logo and
    // title are centred both ways.
    Column(
        modifier
            .background(Brush.verticalGradient(backgroundGradient))
            .clickable { onCardClick() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(logo),
            contentDescription = null
        )
        Text(
            sectionTitle,
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            style = labelTextStyle
        )
    }
}

@Composable
internal fun PlanSelector(modifier: Modifier = Modifier, planDetails: PlanDetails, onPlanSelect: (String) -> Unit) {
    // The state starts on the recommended plan. It is remembered without keys, so the user's
    // choice survives recomposition and is not reset when a new planDetails arrives.
    var isSuperSelected by remember { mutableStateOf(planDetails.showRecommendedOnSuper) }
    // Kept in memory per plans list; a later planDetails with different plans recomputes these
    // lists.
    val availability = remember(planDetails.plans) {
        planDetails.plans.map { it.availableInSuper }
    }
    val globalAvailability = remember(planDetails.plans) {
        planDetails.plans.map { it.availableInGlobalPass }
    }
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // planCard holds the benefits and the other plan's column. planOverlay is composed after
        // it, so the selected plan's column is drawn on top.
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
            // The benefits take the left half of the card's width.
            PlanBenefits(
                modifier = Modifier
                    .constrainAs(benefits) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .fillMaxWidth(0.5f),
                plans = planDetails.plans
            )
            // The side card always shows the plan that is not selected. With Super selected it
            // shows the Pass icon, "Pass" and globalAvailability. onSelect flips the flag first
            // and then reports the new value, so tapping it then reports "pass".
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
            // The column shows the selected plan with the mark lists swapped relative to the side
            // card. isCurrent is true while the selection equals showRecommendedOnSuper, so the
            // label shows at first and is hidden after one flip.
            showPlanStatusRow(
                modifier = Modifier
                    .constrainAs(selectedColumn) {
                        top.linkTo(parent.top)
                        // The bias places the 25%-wide column two thirds of the way across the
                        // free space. With a 360dp width the column is 90dp, the free space is
                        // 270dp and the start lands at 180dp. The column fills 180dp to 270dp,
                        // between the benefits (0–180dp) and the side card (270–360dp).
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
        // The tints run from the plan colour at 20% alpha in dark theme, or 10% in light, down to
        // fully transparent at the bottom of the box.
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
            // The confetti image is scaled to the full width keeping its aspect ratio, pinned to
            // the top centre and drawn at 70% opacity over the gradient. The isPass flag picks
            // both the gradient and the image.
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
