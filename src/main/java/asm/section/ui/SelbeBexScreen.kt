/*
 * Draws one locked test-series card: a round photo, a lock icon, the series name and its test
 * count, a divider, and up to four highlight bullets set out in two columns. Tapping the card runs
 * three steps in order: it posts an explored event, records a click event through
 * trackTestSeriesClick, and then shows TestSeriesDialogFragment on the given fragment manager. The
 * card keeps no state of its own, and every value comes from testSeries and goalData. Highlight
 * positions 0 and 2 go in the left column and 1 and 3 in the right, so reading row by row keeps
 * list order, and any entries after the fourth are not drawn.
 */
package asm.section.ui

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.FragmentManager
import coil.compose.rememberImagePainter
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ZaltetiaTestSeriesClickedEvent
import com.dornerio.tbapp.tb_super.R
import app.zaltetia.TestSeriesDialogFragment
import app.gallavex.postZalteTiaExploredEvent
import analytics.attributes.SubjectEventBuilder
import testseries.goal.TestSeriesLockedDialogFragmentUIModel
import app.testseries.viewmodel.SelbeBexListViewModel
import testseries.TestSeriesItemModel
import images.toImageUrl
import app.theme.bulletColor
import app.theme.imageBorderColor
import app.theme.secondaryTextColor
import app.theme.smallTextStyle
import app.theme.titleTextStyle

/**
 * Composable for a single card. The view model, test series and goal data are only passed on to
 * the dialog and the analytics calls, and the card's click handler is the only place that reads
 * the fragment manager.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SelbeBexScreen(
    viewModel: SelbeBexListViewModel,
    testSeries: TestSeriesItemModel,
    parentFragmentManager: FragmentManager,
    goalData: TestSeriesLockedDialogFragmentUIModel
) {
    // The cast means the card must be composed where LocalContext.current is an Activity, or this
    // line throws ClassCastException. The same Activity is handed to both analytics calls.
    val context = LocalContext.current as Activity
    // The two analytics calls run before the dialog is shown, so both events are sent even if
    // showing the dialog fails. The source name given to the dialog is the same string that
    // trackTestSeriesClick sets as its screen.
    Card(
        onClick = {
            postZalteTiaExploredEvent(
                goalData.goalTitle,
                context,
                "TestClicked",
                testSeries.testSeriesName
            )
            trackTestSeriesClick(
                goalData.goalId,
                goalData.goalTitle,
                testSeries.testSeriesId,
                testSeries.testSeriesName,
                context
            )
            TestSeriesDialogFragment(
                viewModel,
                testSeries,
                goalData,
                "ZalteTia All Test Series"
            ).show(
                parentFragmentManager,
                "TestDialogFragment"
            )
        },
        shape = RoundedCornerShape(10.dp),
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        backgroundColor = MaterialTheme.colors.surface,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // The header uses constraints so the name and count can fill whatever width is
                // left between the photo and the lock icon.
                ConstraintLayout(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Each reference ties one child below to its constraints, and the name and
                    // count are placed relative to the photo and lock refs.
                    val (imageRef, lockRef, nameRef, countRef) = createRefs()

                    // The image border is darker when the theme is not light
                    val borderColor =
                        if (!MaterialTheme.colors.isLight) Color(0xFF3B3D40) else imageBorderColor
                    // When photo is null the painter gets null data, and the photo is cropped into
                    // the 32dp circle whether or not it loads.
                    val imageUrl = testSeries.photo?.let { it.toImageUrl() }

                    // Clipping comes before the border in the modifier chain, so the 3dp ring is
                    // drawn inside the same 32dp circle as the cropped photo.
                    Image(
                        painter = rememberImagePainter(data = imageUrl),
                        contentDescription = "",
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .height(32.dp)
                            .width(32.dp)
                            .clip(CircleShape)
                            .border(3.dp, borderColor, CircleShape)
                            .constrainAs(imageRef) {
                                // The photo is the anchor of the header, sitting 16dp from the top
                                // and from the start of the card.
                                top.linkTo(parent.top, 16.dp)
                                start.linkTo(parent.start, 16.dp)
                            }
                    )

                    // A fixed grey lock drawable that is shown on every card, whatever the test
                    // series holds.
                    Image(
                        painter = painterResource(id = R.drawable.ic_lock_grey),
                        contentDescription = "",
                        contentScale = ContentScale.FillHeight,
                        modifier = Modifier
                            .width(15.dp)
                            .wrapContentHeight()
                            .constrainAs(lockRef) {
                                // Linking both top and bottom to the photo centres the 15dp-wide
                                // lock vertically on the 32dp photo.
                                top.linkTo(imageRef.top)
                                end.linkTo(parent.end, 16.dp)
                                bottom.linkTo(imageRef.bottom)
                            }
                    )

                    // The name shares its top edge with the photo, and the count text is placed
                    // against this text's bottom edge.
                    Text(
                        text = testSeries.testSeriesName,
                        color = MaterialTheme.colors.onSurface,
                        textAlign = TextAlign.Start,
                        style = titleTextStyle,
                        modifier = Modifier.constrainAs(nameRef) {
                            top.linkTo(imageRef.top)
                            start.linkTo(imageRef.end, 8.dp)
                            end.linkTo(lockRef.start, 8.dp)
                            // fillToConstraints stretches the text to the gap between photo and
                            // lock, less 8dp on each side, so a long name wraps in that gap
                            // instead of running under the lock.
                            width = Dimension.fillToConstraints
                        }
                    )

                    // testsCount is joined straight to the label, so a count of "12" shows as "12
                    // Tests".
                    Text(
                        text = testSeries.testsCount + " Tests",
                        color = secondaryTextColor,
                        textAlign = TextAlign.Start,
                        style = smallTextStyle,
                        modifier = Modifier.constrainAs(countRef) {
                            // The count sits 3dp below the name and keeps the same side bounds, so
                            // both lines start at the same x position.
                            top.linkTo(nameRef.bottom, 3.dp)
                            start.linkTo(imageRef.end, 8.dp)
                            end.linkTo(lockRef.start, 8.dp)
                            width = Dimension.fillToConstraints
                        }
                    )
                }
            }

            // The 16dp padding on every side insets the line from the card edges and spaces it
            // from the header and from the bullets.
            Divider(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
            )

            // Both columns get weight 1f, so each takes half the width that is left after the 16dp
            // side padding.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
            ) {
                // The left column shows highlights at index 0 and index 2.
                Column(modifier = Modifier.weight(1f)) {
                    // The size check keeps get(0) inside the list. A null list counts as size 0,
                    // so no bullet is drawn, and a null entry is skipped by the let.
                    if ((testSeries.highlights?.size ?: 0) >= 1) {
                        testSeries.highlights?.get(0)?.let {
                            Row(
                                modifier = Modifier.padding(bottom = 12.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // An empty text with a 4dp circular background in the bullet
                                // colour works as the bullet dot.
                                Text(
                                    text = "",
                                    color = MaterialTheme.colors.bulletColor,
                                    textAlign = TextAlign.Start,
                                    style = smallTextStyle,
                                    modifier = Modifier
                                        .wrapContentWidth()
                                        .height(4.dp)
                                        .width(4.dp)
                                        .background(MaterialTheme.colors.bulletColor, CircleShape)
                                )
                                // The 4dp spacer together with the leading space in the next text
                                // gives the gap between the dot and the words.
                                Spacer(modifier = Modifier.width(4.dp))
                                Text(
                                    text = " " + it,
                                    color = secondaryTextColor,
                                    textAlign = TextAlign.Start,
                                    style = smallTextStyle,
                                    modifier = Modifier.wrapContentWidth()
                                )
                            }
                        }
                    }
                    // The third highlight goes under the first one in the same column, and it
                    // needs at least three entries, for example a list of size 3 shows indices 0
                    // and 2 on the left and 1 on the right.
                    if ((testSeries.highlights?.size ?: 0) >= 3) {
                        testSeries.highlights?.get(2)?.let {
                            Row(
                                modifier = Modifier.padding(bottom = 12.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = "",
                                    color = MaterialTheme.colors.bulletColor,
                                    textAlign = TextAlign.Start,
                                    style = smallTextStyle,
                                    modifier = Modifier
                                        .wrapContentWidth()
                                        .height(4.dp)
                                        .width(4.dp)
                                        .background(MaterialTheme.colors.bulletColor, CircleShape)
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                                Text(
                                    text = " " + it,
                                    color = secondaryTextColor,
                                    textAlign = TextAlign.Start,
                                    style = smallTextStyle,
                                    modifier = Modifier.wrapContentWidth()
                                )
                            }
                        }
                    }
                }

                // The right column shows highlights at index 1 and index 3, next to 0 and 2, so
                // reading across each row keeps list order.
                Column(modifier = Modifier.weight(1f)) {
                    // The size must be at least 2 before index 1 is read, so a list of one entry
                    // leaves this column empty.
                    if ((testSeries.highlights?.size ?: 0) >= 2) {
                        testSeries.highlights?.get(1)?.let {
                            Row(
                                modifier = Modifier.padding(bottom = 12.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = "",
                                    color = MaterialTheme.colors.bulletColor,
                                    textAlign = TextAlign.Start,
                                    style = smallTextStyle,
                                    modifier = Modifier
                                        .wrapContentWidth()
                                        .height(4.dp)
                                        .width(4.dp)
                                        .background(MaterialTheme.colors.bulletColor, CircleShape)
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                                Text(
                                    text = " " + it,
                                    color = secondaryTextColor,
                                    textAlign = TextAlign.Start,
                                    style = smallTextStyle,
                                    modifier = Modifier.wrapContentWidth()
                                )
                            }
                        }
                    }
                    // A fourth entry is shown only when the list holds four or more, and entries
                    // from index 4 onward are never drawn.
                    if ((testSeries.highlights?.size ?: 0) >= 4) {
                        testSeries.highlights?.get(3)?.let {
                            Row(
                                modifier = Modifier.padding(bottom = 12.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = "",
                                    color = MaterialTheme.colors.bulletColor,
                                    textAlign = TextAlign.Start,
                                    style = smallTextStyle,
                                    modifier = Modifier
                                        .wrapContentWidth()
                                        .height(4.dp)
                                        .width(4.dp)
                                        .background(MaterialTheme.colors.bulletColor, CircleShape)
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                                Text(
                                    text = " " + it,
                                    color = secondaryTextColor,
                                    textAlign = TextAlign.Start,
                                    style = smallTextStyle,
                                    modifier = Modifier.wrapContentWidth()
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Fills a SubjectEventBuilder with the goal and test-series fields and sends it as a
 * ZaltetiaTestSeriesClickedEvent through Analytics.trackEvent. The context passed in is the
 * Activity that the card took from LocalContext.
 */
private fun trackTestSeriesClick(
    goalId: String,
    goalTitle: String,
    testSeriesId: String,
    testSeriesName: String,
    context: Context
) {
    val eventBuilder: SubjectEventBuilder = SubjectEventBuilder()
    eventBuilder.setGoalId(goalId)
    eventBuilder.setGoalTitle(goalTitle)
    // Opt-in is always recorded as false for this click, because every card drawn here shows the
    // lock.
    eventBuilder.setOptIn(false)
    // This screen name is the same string the card passes to TestSeriesDialogFragment, so the
    // click event and the dialog report the same screen.
    eventBuilder.setScreen("ZalteTia All Test Series")
    eventBuilder.setTestSeriesId(testSeriesId)
    eventBuilder.setTestSeriesName(testSeriesName)
    Analytics.trackEvent(
        ZaltetiaTestSeriesClickedEvent(eventBuilder),
        context
    )
}
