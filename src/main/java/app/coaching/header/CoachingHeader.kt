/*
 * Provides two composables: a skeleton of placeholder bars laid out like five cards, and a 60dp
 * header bar holding a back icon, a logo image and a two-colour title. The header places its
 * children in a ConstraintLayout. The back icon is pinned by the stateless BackButtonConstraints
 * object, while the logo and title use LogoConstraints and TitleConstraints, and each of those
 * takes the other's reference. Because of that mutual dependency, every reference is created up
 * front with createRefs before any child is attached, and both constraint objects are remembered,
 * keyed on the references they capture.
 */
@file:JvmName("CoachingHeader")

package app.coaching.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout
import com.dornerio.tbapp.tb_super.R
import app.theme.headerBackground
import app.theme.headingTextStyle
import app.accordion.HorizontalDividerView

/**
 * Takes no input and holds no state, so it always renders the same tree: a half-width title bar
 * followed by five identical cards, each a column of three bars beside a fixed 100 by 150 dp
 * block.
 */
@Composable
fun LoadingPlaceholders() {
    Column(modifier = Modifier.padding(16.dp)) {
        // Title placeholder
        Spacer(modifier = Modifier.height(16.dp))
        // fillMaxWidth(0.5f) is a fraction of the outer column's width after its 16dp padding, so
        // the bar spans half of that inner width; the empty trailing lambda supplies no content.
        HorizontalDividerView(
            modifier = Modifier.fillMaxWidth(0.5f).height(16.dp),
            thickness = 6.dp
        ) {}
        Spacer(modifier = Modifier.height(16.dp))

        // Placeholder cards
        Column {
            // Each pass adds a 16dp gap before its card, so consecutive cards never touch and the
            // first one sits 16dp below the title spacing.
            repeat(5) {
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier
                        .wrapContentHeight()
                        .clip(RoundedCornerShape(14.dp))
                        .background(MaterialTheme.colors.surface)
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives this column all row width left after the 100dp block, so
                    // the 0.6, 0.4 and 0.3 bar fractions below are measured against that remainder
                    // minus this column's own 16dp padding.
                    Column(
                        modifier = Modifier
                            .padding(16.dp)
                            .weight(1f)
                            .wrapContentHeight()
                    ) {
                        HorizontalDividerView(
                            modifier = Modifier.fillMaxWidth(0.6f).height(16.dp),
                            thickness = 6.dp
                        ) {}
                        Spacer(modifier = Modifier.height(20.dp))
                        HorizontalDividerView(
                            modifier = Modifier.fillMaxWidth(0.4f).height(16.dp),
                            thickness = 6.dp
                        ) {}
                        Spacer(modifier = Modifier.height(20.dp))
                        HorizontalDividerView(
                            modifier = Modifier.fillMaxWidth(0.3f).height(24.dp),
                            thickness = 6.dp
                        ) {}
                    }
                    // Placed last, so it sits at the card's end. The bar column measures
                    // 16+20+16+20+24 plus 32 of padding, which is 128dp, so this 150dp block sets
                    // the card height and the column is centred against it.
                    HorizontalDividerView(
                        modifier = Modifier.width(100.dp).height(150.dp),
                        thickness = 14.dp
                    ) {}
                }
            }
        }
    }
}

/**
 * Only the heading text comes from the caller; the logo, back arrow and title suffix are fixed.
 * The back icon's clickable comes after size, padding and clip, so taps register on the inner 20dp
 * circle rather than the full 30dp box, and each tap calls onBackClick.
 */
@Composable
fun HeadingBar(
    heading : String,
    onBackClick: () -> Unit,
) {
    // The fixed 60dp height is shared by the logo and the title, because both sit between the
    // parent's top and bottom.
    ConstraintLayout(
        modifier = Modifier
            .background(headerBackground)
            .height(60.dp)
            .fillMaxWidth()
    ) {
        // The fourth reference is created but not attached to any child
        val (backRef, titleRef, logoRef, spareRef) = createRefs()

        // Back button
        Icon(
            painter = painterResource(id = R.drawable.ic_back_arrow_white),
            contentDescription = "back button",
            modifier = Modifier
                .size(30.dp, 30.dp)
                .padding(5.dp)
                .clip(CircleShape)
                .constrainAs(backRef, BackButtonConstraints)
                .clickable(onClick = onBackClick),
        )

        // Logo
        Image(
            painter = painterResource(id = R.drawable.ic_super_coaching_dark),
            contentDescription = "zalteTia logo",
            modifier = Modifier
                .size(width = Dp.Unspecified, height = 20.dp)
                .padding(
                    horizontal = 10.dp
                )
                .constrainAs(
                    logoRef, remember(titleRef, backRef) { LogoConstraints(titleRef, backRef) }
                )
        )

        // The title is placed below the logo and stretched between the back icon and 16dp before
        // the end edge. Padding comes after constrainAs, so the 10dp inset is taken inside that
        // constrained width rather than added to it.
        Text(
            modifier = Modifier
                .constrainAs(titleRef, remember(logoRef, backRef) { TitleConstraints(logoRef, backRef) })
                .padding(horizontal = 10.dp),
            text = buildAnnotatedString {
                // The caller's heading is drawn in white, then a fixed suffix in a second fixed
                // colour; the suffix's leading space keeps the two apart.
                withStyle(SpanStyle(color = Color.White)) {
                    append(heading)
                }
                withStyle(SpanStyle(color = Color(0xFF0B9C5D))) {
                    append(" Free Lessons")
                }
            },
            style = headingTextStyle,
            textAlign = TextAlign.Start
        )
    }
}

/**
 * A singleton, because it captures no references, so the same instance can be passed on every
 * recomposition without remember. Linking both top and bottom to the parent centres the back icon
 * vertically.
 */
object BackButtonConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // 8dp inset from the parent's start edge; the logo and the title both begin at this
            // icon's end.
            start.linkTo(parent.start, 8.dp)
        }
    }
}
