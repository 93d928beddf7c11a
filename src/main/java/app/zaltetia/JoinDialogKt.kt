/*
 * Builds the Compose content for a dialog that shows one locked test series and offers to join the
 * goal that includes it. The outer column fills the dialog and dismisses it on any tap, while the
 * card swallows its own taps, so only the empty area and the close icon close it. Inside the card,
 * a ConstraintLayout overlaps a 60dp themed header band with a circular photo, then stacks the
 * name, test count, a two-column highlight grid, a goal caption and a join button below. The
 * button runs the caller's onClick first, then tracking, then navigation, all with the Context
 * read once at the top.
 */
package app.zaltetia

import android.app.Dialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberImagePainter
import com.dornerio.tbapp.tb_super.R
import app.testseries.viewmodel.SelbeBexListViewModel
import testseries.goal.TestSeriesLockedDialogFragmentUIModel
import media.ImageUrlUtil
import shapes.DividerShape
import testseries.TestSeriesItemModel
import theme.bodyTextStyle
import theme.bulletColor
import theme.buttonTextStyle
import theme.captionTextStyle
import theme.includedText
import theme.lightImageBorder
import theme.testsCountText
import theme.titleTextStyle
import tracking.JoinTracker

/**
 * Bottom-aligned dialog content showing a locked test series and a button
 * to join the ZalteTia that includes it. Tapping outside the card
 * or the close icon dismisses the dialog.
 */
@Composable
fun JoinDialogContent(
    viewModel: SelbeBexListViewModel,
    dialogFragment: Dialog,
    testSeriesData: TestSeriesItemModel,
    goalData: TestSeriesLockedDialogFragmentUIModel,
    screen: String,
    onClick: () -> Unit
) {
    // Read once while composing, because LocalContext can only be read in composition. The
    // button's click lambda captures this value for tracking and navigation.
    val context = LocalContext.current

    // Filling the whole dialog makes every pixel outside the card a dismiss target.
    // Arrangement.Bottom pushes the close icon and card to the bottom edge, so the empty, tappable
    // area is above them.
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .fillMaxHeight()
            .clickable { dialogFragment.dismiss() },
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Close button
        Image(
            painter = painterResource(R.drawable.ic_close_grey_30),
            contentDescription = "",
            modifier = Modifier
                .width(20.dp)
                .wrapContentHeight()
                .clickable { dialogFragment.dismiss() },
            contentScale = ContentScale.FillHeight
        )

        // Separates the close icon from the card. Taps here reach the outer column's clickable and
        // also dismiss.
        Spacer(modifier = Modifier.height(16.dp))

        // Remembered so the same source survives recompositions of this content. Paired with
        // indication = null on the card, it lets the card take clicks without showing a ripple.
        val interactionSource = remember { MutableInteractionSource() }

        // Clipped to the same 12dp rounded shape as the card, so the click area and drawing match
        // the visible corners.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(12.dp))
                // Consumes clicks so tapping the card does not dismiss the dialog
                .clickable(interactionSource = interactionSource, indication = null) {},
            shape = RoundedCornerShape(12.dp),
            backgroundColor = MaterialTheme.colors.surface
        ) {
            // Used because the photo must overlap the header band, which a plain Column cannot do.
            // The header is 60dp tall from the top and the photo spans 30dp to 98dp, so it
            // straddles the header's bottom edge by 30dp on each side.
            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                // Three references, one for each constrained child: the photo, the header band and
                // the details column.
                val (image, header, details) = createRefs()

                // Dark surfaces need a stronger shadow to show the band's edge, so the elevation
                // rises from 2dp to 6dp.
                val headerElevation = if (MaterialTheme.colors.isLight) 2.dp else 6.dp

                // Header background behind the test series image
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .shadow(headerElevation)
                        .constrainAs(header) {
                            // Only the top is linked. The band gets its width from fillMaxWidth,
                            // not from start and end links.
                            top.linkTo(parent.top)
                        },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Light theme gets a white to pale blue gradient fill with a gradient border.
                    // Dark theme uses a flat fill of colors.secondary.
                    if (MaterialTheme.colors.isLight) {
                        // The border and fill use separate gradients. Both start at white, but the
                        // border ends at a stronger blue than the fill, which outlines the band.
                        Box(
                            modifier = Modifier
                                .height(60.dp)
                                .fillMaxWidth()
                                .border(
                                    width = 1.5.dp,
                                    brush = Brush.verticalGradient(
                                        0f to Color(0xFFFFFFFF),
                                        1f to Color(0xFFCCDBFF)
                                    ),
                                    shape = RectangleShape
                                )
                                .background(
                                    brush = Brush.verticalGradient(
                                        0f to Color(0xFFFFFFFF),
                                        1f to Color(0xFFF0F4FF)
                                    )
                                )
                        ) {
                        }
                    } else {
                        // Same 60dp height as the light branch, so the photo's 30dp overlap is the
                        // same in both themes.
                        Box(
                            modifier = Modifier
                                .height(60.dp)
                                .fillMaxWidth()
                                .background(MaterialTheme.colors.secondary)
                        ) {
                        }
                    }
                }

                // Test series image
                val imageBorderColor = if (!MaterialTheme.colors.isLight) Color(0xFF3B3D40) else lightImageBorder
                // A null photo skips ImageUrlUtil and passes null as the painter's data, so the
                // circle keeps its border and shadow with no loaded image.
                val photoUrl = testSeriesData.photo?.let { ImageUrlUtil.toImageUrl(it) }

                // The modifiers run in order: clip to a circle, shadow in that circle, then a 3dp
                // border drawn inside the 68dp bounds. With ContentScale.Crop, non-square photos
                // fill the circle instead of leaving gaps.
                Image(
                    painter = rememberImagePainter(data = photoUrl),
                    contentDescription = "",
                    modifier = Modifier
                        .height(68.dp)
                        .width(68.dp)
                        .clip(CircleShape)
                        .shadow(elevation = 2.dp, shape = CircleShape)
                        .border(3.dp, imageBorderColor, CircleShape)
                        .constrainAs(image) {
                            // The 30dp margin places the photo's centre at 30 + 68 / 2 = 64dp,
                            // near the header's 60dp bottom edge.
                            top.linkTo(parent.top, margin = 30.dp)
                            // Linking both start and end to the parent centres the fixed-width
                            // photo horizontally.
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    contentScale = ContentScale.Crop
                )

                // Test series details
                Column(
                    modifier = Modifier
                        .constrainAs(details) {
                            // The details start 12dp below the photo's bottom, at 98 + 12 = 110dp
                            // from the card's top.
                            top.linkTo(image.bottom, margin = 12.dp)
                            // The 16dp margins on both sides keep the details within the card's
                            // width. The texts inside add their own padding.
                            start.linkTo(parent.start, margin = 16.dp)
                            end.linkTo(parent.end, margin = 16.dp)
                        },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Test series name
                    Text(
                        text = testSeriesData.testSeriesName,
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                        color = MaterialTheme.colors.onSurface,
                        textAlign = TextAlign.Center,
                        style = titleTextStyle
                    )

                    // Tests count
                    Text(
                        text = testSeriesData.testsCount + " Tests",
                        modifier = Modifier.padding(top = 4.dp),
                        color = testsCountText,
                        textAlign = TextAlign.Start,
                        style = bodyTextStyle
                    )

                    // Adds 22dp between the count and the first divider.
                    Spacer(modifier = Modifier.height(22.dp))

                    // The divider's 10dp bottom padding adds to each highlight Row's 12dp top
                    // padding, giving 22dp before the first highlight. DividerShape decides the
                    // clipped outline.
                    Divider(
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp, bottom = 10.dp)
                            .clip(DividerShape(10.dp))
                    )

                    // Highlights are laid out two per row
                    val rows = ((testSeriesData.highlights?.size ?: 0) + 1) / 2
                    // A plain local, not Compose state. It is reset to 0 each time this block
                    // recomposes, so the grid is always rebuilt from the first highlight.
                    var index = 0
                    // The range 0 until rows is exclusive, so rows Rows are emitted. With 5
                    // highlights, rows = (5 + 1) / 2 = 3, giving Rows 0 to 2 with index 0, 2, 4.
                    // Only the last Row may lack a second item.
                    for (row in 0 until rows) {
                        // The 16dp side padding matches the dividers, so the bullets line up with
                        // the divider ends.
                        Row(
                            modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp)
                        ) {
                            // First highlight in the row
                            if (index < (testSeriesData.highlights?.size ?: 0)) {
                                // Each half of the Row has weight 1f, so two highlights split the
                                // width equally.
                                Row(
                                    modifier = Modifier.weight(1f),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The visible bullet is the 5dp circle painted by background
                                    // in colors.secondary. The single space only gives the Text
                                    // content, and bulletColor applies to that space.
                                    Text(
                                        text = " ",
                                        modifier = Modifier
                                            .background(MaterialTheme.colors.secondary, CircleShape)
                                            .height(5.dp)
                                            .width(5.dp),
                                        color = bulletColor,
                                        textAlign = TextAlign.Start,
                                        style = bodyTextStyle
                                    )
                                    // Keeps 10dp between the bullet and the highlight text.
                                    Spacer(modifier = Modifier.width(10.dp))
                                    // The size check above keeps index within the list, so get is
                                    // never called past its end here.
                                    Text(
                                        text = testSeriesData.highlights?.get(index).toString(),
                                        color = MaterialTheme.colors.onSurface,
                                        textAlign = TextAlign.Start,
                                        style = bodyTextStyle
                                    )
                                }
                            }

                            // Second highlight in the row (if exists)
                            val next = index + 1
                            // For 5 highlights, the Row with index 4 has next = 5, which fails 5 <
                            // 5. That last Row shows only its first item.
                            if (next < (testSeriesData.highlights?.size ?: 0)) {
                                // Uses the same weight and layout as the first item, so the two
                                // columns line up from Row to Row.
                                Row(
                                    modifier = Modifier.weight(1f),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // This is the same 5dp secondary-coloured dot as the first
                                    // column.
                                    Text(
                                        text = " ",
                                        modifier = Modifier
                                            .background(MaterialTheme.colors.secondary, CircleShape)
                                            .height(5.dp)
                                            .width(5.dp),
                                        color = bulletColor,
                                        textAlign = TextAlign.Start,
                                        style = bodyTextStyle
                                    )
                                    // Same 10dp gap as the first column.
                                    Spacer(modifier = Modifier.width(10.dp))
                                    // Built by string concatenation with a leading space, unlike
                                    // the first column's toString call.
                                    Text(
                                        text = " " + testSeriesData.highlights?.get(next),
                                        color = MaterialTheme.colors.onSurface,
                                        textAlign = TextAlign.Start,
                                        style = bodyTextStyle
                                    )
                                }
                            }
                            // This advances by two even when the second item was absent. That is
                            // harmless because that only happens on the last Row.
                            index = next + 1
                        }
                    }

                    // Closes the highlight grid. Its 4dp top padding follows the last Row's
                    // content directly, and with no highlights, rows is 0, so this divider sits
                    // 10dp below the first one.
                    Divider(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 4.dp, end = 16.dp)
                            .clip(DividerShape(10.dp))
                    )

                    // Names the goal from goalData.goalTitle, and the button label below uses the
                    // same title.
                    Text(
                        text = "Included in ${goalData.goalTitle} ZalteTia",
                        modifier = Modifier.padding(top = 16.dp),
                        color = MaterialTheme.colors.includedText,
                        textAlign = TextAlign.Start,
                        style = captionTextStyle
                    )

                    // Join ZalteTia button
                    Button(
                        onClick = {
                            onClick()
                            JoinTracker.trackJoinClick(goalData.goalId, goalData.goalTitle, screen, context)
                            JoinNavigation.openJoin(goalData.goalTitle, context, "JoinZalteTia", "JoinZalteTia")
                        },
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.secondary),
                        contentPadding = PaddingValues(10.dp)
                    ) {
                        // Price is shown only when the cheapest subscription asks for it
                        val pricing = goalData.goalCheapestSubscription?.subscription?.pricing
                        // The price is appended only if the whole chain, from subscription to
                        // pricing, is non-null and showPrice is true. Otherwise the plain label is
                        // used. For example, a price of 499 gives "Join X ZalteTia @ ₹499".
                        Text(
                            text = if (pricing != null && pricing.showPrice) {
                                "Join ${goalData.goalTitle} ZalteTia @ \u20b9${pricing.price}"
                            } else {
                                "Join ${goalData.goalTitle} ZalteTia"
                            },
                            color = MaterialTheme.colors.onSecondary,
                            textAlign = TextAlign.Center,
                            style = buttonTextStyle
                        )
                    }
                }
            }
        }

        // Keeps the card 16dp above the dialog's bottom edge, since Arrangement.Bottom would
        // otherwise place it flush against it.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
