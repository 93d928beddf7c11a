/*
 * Renders a tappable, rounded study-note card that shows a heading, an optional PDF count line and
 * a grey lock icon. Values from studyNoteData feed the two Text composables, and onClick goes
 * straight to the Card, so a tap anywhere on the card fires it. A ConstraintLayout places the text
 * column against the lock icon, so long headings wrap instead of running under the icon.
 */
package app.drariro

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import testseries.goal.TestSeriesLockedDialogFragmentUIModel
import app.modifier.coloredShadow
import app.pellenex.GalriTraUIModel
import theme.borderColor
import theme.secondaryTextColor
import theme.subtitleTextStyle
import theme.titleTextStyle

/**
 * The opt-in is needed because the Material Card overload that takes onClick is marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StudyNoteCard(
    studyNoteData: GalriTraUIModel,
    goalData: TestSeriesLockedDialogFragmentUIModel,
    onClick: () -> Unit
) {
    // This is a hard cast, so the composable only works where LocalContext provides an Activity.
    // Any other context makes it throw ClassCastException.
    val activity = LocalContext.current as Activity
    // Card modifier with outer spacing and a soft colored shadow
    val cardModifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 8.dp)
        .coloredShadow(MaterialTheme.colors.borderColor, 0.12f, 3.dp, 8.dp, 1.dp, 0.dp)
    
    Card(
        onClick = onClick,
        modifier = cardModifier,
        shape = RoundedCornerShape(12.dp),
        backgroundColor = MaterialTheme.colors.surface
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // Both references are created up front, so the title's constraints can point at
                // lock before the Image that uses it is declared.
                val (title, lock) = createRefs()
                
                // Title and PDF count section
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp, bottom = 16.dp)
                        .constrainAs(title) {
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                            // The column's end is tied to the icon's start rather than to the
                            // parent's end. On a 328dp-wide card the icon's start sits near 292dp
                            // (16dp margin plus 20dp size), which leaves the column about 284dp
                            // before the 8dp gap and its 16dp start padding.
                            end.linkTo(lock.start, margin = 8.dp)
                            bottom.linkTo(parent.bottom)
                            // fillToConstraints makes the column take exactly the space between
                            // its anchors, so headings wrap inside it.
                            width = Dimension.fillToConstraints
                        }
                ) {
                    // Study note heading
                    Text(
                        text = studyNoteData.studyNoteHeading,
                        modifier = Modifier.padding(top = 16.dp),
                        color = MaterialTheme.colors.onSurface,
                        textAlign = TextAlign.Start,
                        style = titleTextStyle
                    )

                    // PDF count if available
                    studyNoteData.pdfCount?.let { pdfCount ->
                        if (pdfCount.isNotBlank()) {
                            // This line appears only when pdfCount is non-null and not blank. For
                            // example, "12" renders as "12 PDF Notes", while "  " renders nothing.
                            Text(
                                text = "$pdfCount PDF Notes",
                                modifier = Modifier.padding(top = 8.dp),
                                color = secondaryTextColor,
                                textAlign = TextAlign.Start,
                                style = subtitleTextStyle
                            )
                        }
                    }
                }

                // Lock icon
                Image(
                    painter = painterResource(id = com.dornerio.tbapp.tb_super.R.drawable.ic_lock_grey),
                    contentDescription = "",
                    modifier = Modifier
                        .size(20.dp)
                        .constrainAs(lock) {
                            // The 16dp end margin matches the column's 16dp start padding. Linking
                            // both the top and the bottom to the parent centres the 20dp icon
                            // vertically, however tall the text column grows.
                            end.linkTo(parent.end, margin = 16.dp)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        },
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
