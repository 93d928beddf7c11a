/*
 * Shows a horizontal list of recommended goal cards with a heading above it. RecommendedGoals lays
 * out one GoalCard per goal in a LazyRow. Each card stacks an icon, a title of up to two lines, an
 * enrolment row and a button, and both the card and the button pass the same goal to onClick. The
 * enrolment row shows AvatarRow's three overlapping circles, drawn from the fixed imageUrls list
 * by pickRandomImages. The picks are remembered, so they stay the same across recompositions for
 * as long as that card stays in composition.
 */
package app.goalpage.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberImagePainter
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.resource_module.R
import kotlin.random.Random
import app.core.NumberFormatUtils
import app.components.PrimaryButton
import app.image.ImageUtils
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.disabledColor
import app.tags2.ZalteTiaComposables

/**
 * Draws three equal circular avatars, each overlapping the one before by half its width. It reads
 * indices 0, 1 and 2 of random3Image, so any list with fewer than three entries throws. Each image
 * falls back to the avatar drawable while loading or when loading fails.
 */
@Composable
fun AvatarRow(size: Int, random3Image: List<String>) {
    val modifier = Modifier
        .wrapContentWidth()
        .wrapContentSize()

    ConstraintLayout(modifier = modifier) {
        // One reference per image, so that the second and third can be placed relative to the one
        // before them.
        val (image1, image2, image3) = createRefs()

        Image(
            painter = rememberImagePainter(
                data = ImageUtils.normalizeUrl(random3Image.first()),
                builder = {
                    placeholder(R.drawable.ic_course_user_avatar)
                    error(R.drawable.ic_course_user_avatar)
                }
            ),
            contentDescription = null,
            modifier = Modifier
                .size(size.dp)
                .clip(CircleShape)
                .border(BorderStroke(1.dp, AppColors.getColor12()), CircleShape)
                .constrainAs(image1) {
                    // The first avatar anchors the group at the parent's start and is centred
                    // between the parent's top and bottom, so the row's height follows the image
                    // size.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            contentScale = ContentScale.FillBounds
        )
        Image(
            painter = rememberImagePainter(
                data = ImageUtils.normalizeUrl(random3Image[1]),
                builder = {
                    placeholder(R.drawable.ic_course_user_avatar)
                    error(R.drawable.ic_course_user_avatar)
                }
            ),
            contentDescription = null,
            modifier = Modifier
                .size(size.dp)
                .clip(CircleShape)
                .border(BorderStroke(1.dp, AppColors.getColor12()), CircleShape)
                .constrainAs(image2) {
                    // Each later avatar starts half a size to the right of the previous one's
                    // start. With size 20 the starts fall at 0, 10 and 20 dp, so the group is 40
                    // dp wide. Integer division means a size of 21 still gives a 10 dp step.
                    start.linkTo(image1.start, margin = (size / 2).dp)
                    top.linkTo(image1.top)
                    bottom.linkTo(image1.bottom)
                }
        )
        // Compose draws later children on top, so this third avatar covers the right half of the
        // second.
        Image(
            painter = rememberImagePainter(
                data = ImageUtils.normalizeUrl(random3Image[2]),
                builder = {
                    placeholder(R.drawable.ic_course_user_avatar)
                    error(R.drawable.ic_course_user_avatar)
                }
            ),
            contentDescription = null,
            modifier = Modifier
                .size(size.dp)
                .clip(CircleShape)
                .border(BorderStroke(1.dp, AppColors.getColor12()), CircleShape)
                .constrainAs(image3) {
                    start.linkTo(image2.start, margin = (size / 2).dp)
                    top.linkTo(image2.top)
                    bottom.linkTo(image2.bottom)
                }
        )
    }
}

/**
 * Always returns exactly three URLs, which is the count AvatarRow indexes into.
 */
private fun pickRandomImages(): List<String> {
    // Each index is drawn from 0 until size, so any URL in imageUrls can be picked. Draws are
    // independent, so the same avatar can show more than once.
    return listOf(
        imageUrls[Random.nextInt(0, imageUrls.size)],
        imageUrls[Random.nextInt(0, imageUrls.size)],
        imageUrls[Random.nextInt(0, imageUrls.size)]
    )
}

/**
 * Built on first use and then shared by every card. pickRandomImages needs at least one entry
 * here, since nextInt(0, size) throws when the upper bound is not above zero.
 */
private val imageUrls: List<String> by lazy {
    listOf(
        "//images.example/static/dp/avatar-01",
        "//images.example/static/dp/avatar-02",
        "//images.example/static/dp/avatar-03",
        "//images.example/static/dp/avatar-04",
        "//images.example/static/dp/avatar-05",
        "//images.example/static/dp/avatar-06",
        "//images.example/static/dp/avatar-07",
        "//images.example/static/dp/avatar-08",
        "//images.example/static/dp/avatar-09"
    )
}

/**
 * Renders one fixed-width goal card. goal supplies the enrolment count and the click payload,
 * while title and icon come in already resolved by the caller.
 */
@Composable
fun GoalCard(goalId: String, title: String, icon: String, goal: Goal, onClick: (Goal) -> Unit) {
    // The background comes before the padding, so the surface fills the full 170 dp while the
    // content is inset by 9.5 dp on every side.
    val cardModifier = Modifier
        .width(170.dp)
        .background(MaterialTheme.colors.surface, RoundedCornerShape(8.dp))
        .padding(9.5.dp)
        .clickable { onClick(goal) }

    Column(
        modifier = cardModifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Image(
            painter = rememberImagePainter(
                data = ImageUtils.normalizeUrl(icon)
            ),
            contentDescription = "",
            modifier = Modifier
                .clip(CircleShape)
                .height(32.dp)
                .width(32.dp)
        )
        // The minimum height is twice the style's font size, converted to dp with the current
        // density and font scale. A 14 sp style, for example, gives a 28 sp floor. This keeps
        // cards with one-line titles level with cards whose titles take two lines.
        Text(
            text = title,
            modifier = Modifier
                .wrapContentWidth()
                // Reserves room for two lines of the title
                .sizeIn(minHeight = with(LocalDensity.current) { (AppTypography.getStyle4().fontSize * 2f).toDp() })
                .padding(top = 9.dp),
            color = MaterialTheme.colors.onSurface,
            maxLines = 2,
            style = AppTypography.getStyle4()
        )
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth()
                .padding(top = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // If the formatted count is null or blank, the label is empty and only the avatars
            // show. Otherwise the label is the number followed by the enrolled string.
            val formatted = NumberFormatUtils.format(goal.stats.studentCount)
            val corePart = if (formatted.isNullOrBlank()) "" else
                "$formatted ${stringResource(R.string.enrolled)}"
            // remember has no keys, so the three random picks are made once per card composition
            // and are not drawn again on recomposition. They can change if the card leaves
            // composition, for example when it is scrolled out of the LazyRow and back.
            AvatarRow(size = 20, random3Image = remember { pickRandomImages() })
            Text(
                text = corePart,
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(start = 2.dp),
                color = MaterialTheme.colors.disabledColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.getStyle2()
            )
        }

        // The button repeats the card's own click action, so tapping either one delivers the same
        // goal to onClick.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 0.dp),
            text = stringResource(R.string.explore_for_free),
            contentPadding = PaddingValues(6.dp),
            onClick = { onClick(goal) }
        )
    }
}


/**
 * A null goals list still shows the heading, followed by an empty row.
 */
@Composable
fun RecommendedGoals(goals: List<Goal>?, onClick: (Goal) -> Unit) {
    Column {
        ZalteTiaComposables.renderHeadingText(
            heading = stringResource(R.string.recommended_goals)
        )
        LazyRow(
            contentPadding = PaddingValues(start = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            if (goals != null) {
                // Items are keyed by position only, so if the list changes order, a card's
                // remembered avatars stay with the slot rather than with the goal.
                items(goals.size) { index ->
                    val goal = goals[index]

                    // When goalProperties is null, empty strings are passed for both the title and
                    // the icon.
                    GoalCard(
                        goalId = goal.goalId,
                        title = goal.goalProperties?.title ?: "",
                        icon = goal.goalProperties?.icon ?: "",
                        goal = goal,
                        onClick = onClick
                    )
                }
            }
        }
    }
}
