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
        FlowRow(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // An empty plans list leaves the FlowRow empty, so its wrapped height collapses. The
            // Super card then begins at the centre point where the tiles would have been.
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
        // Only the bottom corners are rounded (24 dp), while the top is square. The chip therefore
        // reads as hanging from whatever edge its top is constrained to.
        Box(
            modifier = modifier.background(
                color = backgroundColor,
                shape = RoundedCornerShape(0.dp, 0.dp, 24.dp, 24.dp)
            )
        ) {
            // The text colour is fixed white in both themes, so backgroundColor must stay dark
            // enough to contrast with it. Line height equals the 9 sp font size, which keeps the
            // chip about 9 sp plus 4 dp of vertical padding tall.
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
        // Every ref passed to constrainAs below must come from this scope's createRefs. Reusing a
        // ref on two composables would make them share one set of constraints.
        val (
            background, benefits, superCard,
            passCard, spareRef
        ) = createRefs()

        // Guidelines
        val topGuidelineRef = createGuidelineFromTop(.55f)
        // Both Super and Pass screens use the same fractions, so their bands line up. On a 1000 px
        // tall parent, the top guideline sits at 550 px and the bottom one at 730 px (27% up from
        // the bottom). That makes the middle band 180 px and the lowest band 270 px.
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
                    // The border box is emitted first so that every later child draws over it.
                    // Linking all four sides with fillToConstraints makes it match the parent
                    // exactly.
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
        )

        // With wrapContentHeight and both vertical edges linked, the tiles take their natural
        // height and are centred between the parent top and the 55% guideline. They do not stretch
        // to fill that space.
        TelsaToScreens.PlanBenefits(
            modifier = Modifier
                .wrapContentHeight()
                .background(if (ThemeDefaults.isDark()) AppColors.Color47 else MaterialTheme.colors.n())
                .constrainAs(benefits) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(topGuidelineRef)
                    start.linkTo(parent.start)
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
                    // The Super card starts at the bottom of the tiles, not at the top guideline.
                    // If the tiles wrap to a shorter height, the card also covers the area down
                    // from there.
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
                    // The Pass card fills from the bottom guideline to the parent bottom, the
                    // lowest 27% of the height. It uses the tiles' horizontal edges, so both cards
                    // share one width.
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
                    // Setting false makes the Pass section visible and hides the Super section in
                    // PlanListContent, because both read this same state.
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

        // All refs come from one createRefs call, because destructuring can take at most as many
        // names as createRefs returns.
        val (
            firstSpare, secondSpare, superSection,
            passSection, recommendedTag, ribbonTag,
            upgradeLabel, currentPlanLabel
        ) = createRefs()

        // Guidelines
        val topGuidelineRef = createGuidelineFromTop(.55f)
        val bottomGuidelineRef = createGuidelineFromBottom(.27f)


         // Labels appear only for users who already hold TbPass. "UPGRADE TO" is centred in the
         // middle band over the Super card, and "CURRENT PLAN" in the lowest band over the Pass
         // card.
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
                 backgroundColor = MaterialTheme.colors.m(),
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
            // The ribbon's bottom is pinned to a guideline, so it sits just above the band it
            // tags, aligned to the right edge. It goes above the Super band when Super is
            // recommended, otherwise above the Pass band.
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
            // This tag is drawn only while the Super section is selected. Inside it,
            // showRecommendedOnSuper is always true, so it anchors above the top guideline at the
            // end of the Super section.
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
