/*
 * Draws a review card for a coach as Compose UI: a fixed-size card with an optional rating badge
 * at the top, the review text in the middle and the reviewer's photo and name at the bottom.
 * ReviewCard lays these three parts out in a ConstraintLayout and calls RatingStars for the badge
 * only when it gets a non-null rating. RatingStars takes the rating as ready-made text, so
 * ReviewCard decides how the number is formatted. Colours and text styles come from theme helpers,
 * and the photo is loaded through Coil.
 */
package app.coaching.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberImagePainter
import com.dornerio.tbapp.resource_module.R
import app.modifier.coloredShadow
import app.image.resolveImageUrl
import theme.cardShadowColor
import theme.nameTextStyle
import theme.ratingBadgeContentColor
import theme.ratingTextStyle
import theme.reviewTextColor
import theme.reviewTextStyle

/**
 * Shows the rating text followed by a star icon inside a small badge with a gradient background;
 * any string is shown as given.
 */
@Composable
fun RatingStars(ratings: String) {
    // The background comes before the padding in the chain, so the gradient and its rounded
    // corners also cover the 4dp and 2dp padding around the text and star.
    Row(
        Modifier
            .wrapContentSize()
            .background(
                Brush.linearGradient(
                    colors = listOf(Color(0xFF38D993), Color(0xFF0B9C5D))
                ),
                shape = RoundedCornerShape(2.dp),
            )
            .padding(start = 4.dp, end = 4.dp, top = 2.dp, bottom = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            ratings,
            modifier = Modifier.wrapContentWidth(),
            style = ratingTextStyle(),
            color = ratingBadgeContentColor()
        )
        Spacer(modifier = Modifier.width(4.dp))
        // The star uses the same tint as the text so the badge content reads as one colour; a null
        // content description makes accessibility services skip it as decorative.
        Icon(
            painter = painterResource(id = R.drawable.ic_star_svg),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = ratingBadgeContentColor()
        )
    }
}

@Composable
fun ReviewCard(
    review: String,
    name: String,
    photo: String,
    rating: Double?,
    modifier: Modifier = Modifier
) {
    // Any modifier from the caller comes first in the chain, ahead of the fixed 224 by 212 dp size
    // and the shadow.
    Card(
        modifier = modifier
            .size(224.dp, 212.dp)
            .coloredShadow(MaterialTheme.colors.cardShadowColor(), 0.1f, 12.dp, 2.dp, 2.dp, 0.dp),
        shape = RoundedCornerShape(12.dp)
    ) {
        ConstraintLayout(modifier = Modifier.padding(16.dp)) {
            // Rating badge on top, reviewer row at the bottom, review text filling the space between
            val (ratingRef, reviewRef, profileRef) = createRefs()
            // When the rating is null, this row holds only the spacer, which has no height, so the
            // review text starts 12dp below the card's top padding.
            Row(
                modifier = Modifier.constrainAs(ratingRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    width = Dimension.fillToConstraints
                },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The badge is left out when there is no rating; rating.toString() renders a
                // whole number with a trailing ".0", so 4.0 shows as "4.0".
                if (rating != null) RatingStars(ratings = rating.toString())
                Spacer(modifier = Modifier.width(8.dp))
            }
            Text(
                text = review,
                style = reviewTextStyle(),
                overflow = TextOverflow.Ellipsis,
                color = MaterialTheme.colors.reviewTextColor(),
                modifier = Modifier.constrainAs(reviewRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // A bias of 0 pins the text to the top of the space between the badge row and
                    // the reviewer row instead of centring it.
                    linkTo(
                        top = ratingRef.bottom,
                        bottom = profileRef.top,
                        topMargin = 12.dp,
                        bottomMargin = 12.dp,
                        bias = 0f
                    )
                    // Filling to constraints gives the text all the height left between the two
                    // rows, less the 12dp margins. Text longer than six lines ends with an
                    // ellipsis.
                    height = Dimension.fillToConstraints
                },
                maxLines = 6
            )
            Row(
                modifier = Modifier.constrainAs(profileRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The reviewer row is linked both to the review text above it and to the
                    // parent bottom, so it sits against the bottom edge of the padded area.
                    top.linkTo(reviewRef.bottom)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The photo string goes through resolveImageUrl before Coil loads it. The image is
                // clipped to a 32dp circle and has no content description, so accessibility
                // services skip it.
                Image(
                    painter = rememberImagePainter(resolveImageUrl(photo)),
                    contentDescription = null,
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(32.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = name,
                    style = nameTextStyle(),
                    color = MaterialTheme.colors.onSurface
                )
            }
        }
    }
}
