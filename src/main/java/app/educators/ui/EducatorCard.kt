/*
 * Renders one tappable card for an educator record: a cropped 104dp image on the left and, beside
 * it, a column with the name, an optional one-line designation and institute caption, and up to
 * two bulleted stat lines. The whole card is a clickable Surface that reports the educator's id
 * together with a caller-supplied argument through onClick. ConstraintLayout ties the text
 * column's top and bottom to the image, so the image's height sets the column's height and the
 * text is centred against it. Colours come from the Material theme plus theme helpers, and
 * iconTint colours only the stat bullets.
 */
package app.educators.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import coil.compose.rememberImagePainter

import app.educators.models.CourseInfo2 as Educator

import app.modifier.coloredShadow

import theme.accentColor
import theme.borderColor
import theme.captionTextStyle
import theme.disabledContentColor
import theme.nameTextStyle
import theme.statTextStyle

import utils.toImageUrl

/**
 * Surface with an onClick parameter is an experimental Material API, which is why the opt-in is
 * needed; onClick receives educator.id first and clickArg second, passed through unchanged.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EducatorCard(
    educator: Educator,
    title: String?,
    modifier: Modifier = Modifier,
    iconTint: Color = accentColor,
    clickArg: String = "", // Optional, default empty
    onClick: (String, String) -> Unit
) {
    val context = LocalContext.current

    // Used as the Surface shape, so the card's background and its click ripple are clipped to 14dp
    // rounded corners.
    val cornerRadius = RoundedCornerShape(14.dp)

    // Because all content sits inside this Surface, a tap anywhere on the card, image and text
    // included, fires the callback; fillMaxWidth with wrapContentHeight makes the card as wide as
    // its parent and as tall as its content.
    Surface(
        onClick = {
            onClick(educator.id, clickArg)
        },
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .coloredShadow(MaterialTheme.colors.borderColor, 0.2f, 14.dp, 3.dp, 1.dp, 0.dp),
        shape = cornerRadius,
        color = MaterialTheme.colors.surface
    ) {
        // The 10dp padding insets every child, so the image's links to parent.top and parent.start
        // place it 10dp inside the card edge.
        ConstraintLayout(
            modifier = Modifier
                .background(MaterialTheme.colors.surface)
                .padding(10.dp)
        ) {
            val (image, details, extra) = createRefs()

            // Educator image
            val imageUrl = educator.imageUrl?.toImageUrl()
            // ContentScale.Crop fills the 104dp square without distortion by cutting off overflow,
            // and the clip then rounds it to 10dp corners, inside the card's 14dp corners.
            Image(
                painter = rememberImagePainter(data = imageUrl),
                contentDescription = "",
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(104.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .constrainAs(image) {
                        // The image is pinned to the top-start corner and serves as the anchor for
                        // the details column.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .constrainAs(details) {
                        // Linking to both image.top and image.bottom with fillToConstraints height
                        // makes the column as tall as the image, and Arrangement.Center then
                        // centres the text block vertically against it.
                        top.linkTo(image.top)
                        bottom.linkTo(image.bottom)
                        // With the start 16dp past the image and the end at the parent's end,
                        // fillToConstraints width hands the column all remaining horizontal space,
                        // which is where the caption's ellipsis cuts off.
                        start.linkTo(image.end, margin = 16.dp)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    },
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = educator.name,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.onSurface,
                    textAlign = TextAlign.Start,
                    style = nameTextStyle
                )

                // This 4dp gap stays even when the designation line below is absent.
                Spacer(modifier = Modifier.height(4.dp))

                // The caption is drawn only when designation is non-null, joined to institute by a
                // comma and a space, and cut to one ellipsized line.
                educator.designation?.let {
                    Text(
                        text = (it + ", " + educator.institute) ?: "",
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colors.disabledContentColor,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = captionTextStyle
                    )
                }

                // Vertical Spacer
                Spacer(modifier = Modifier.height(12.dp))

                // At most two stats are shown
                educator.stats?.take(2)?.forEachIndexed { index, stat ->
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Bullet point
                        Box(
                            modifier = Modifier
                                .clip(CircleShape)
                                .size(5.dp)
                                .background(iconTint)
                        )
                        // A 6dp gap separates the 5dp bullet from its text.
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(
                            text = buildAnnotatedString {
                                // Only the label and its trailing space get onSurface; the count
                                // appended after it keeps the Text's disabledContentColor, so the
                                // number reads lighter than its label.
                                withStyle(style = SpanStyle(color = MaterialTheme.colors.onSurface)) {
                                    append(stat.label + " ")
                                }
                                // For label "Courses" and count 12 the line reads "Courses 12",
                                // with only "Courses " in the stronger colour.
                                append(stat.count.toString())
                            },
                            color = MaterialTheme.colors.disabledContentColor,
                            textAlign = TextAlign.Start,
                            style = statTextStyle
                        )
                    }
                    // The 5.5dp gap goes only between rows: the last index is min(size, 2) - 1, so
                    // with 3 stats rows 0 and 1 are drawn and only row 0 gets a gap, while with 1
                    // stat the last index is 0 and no gap is added.
                    if (index != minOf(educator.stats.size, 2) - 1) {
                        Spacer(modifier = Modifier.height(5.5.dp))
                    }
                }
            }
        }
    }
}
