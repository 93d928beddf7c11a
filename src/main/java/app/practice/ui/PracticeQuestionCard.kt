/*
 * Draws one tappable practice-topic card in Compose: a heading, an optional question-count line
 * and a grey lock icon at the right end. A ConstraintLayout places the text column to the left of
 * the lock, so long headings wrap instead of running under the icon. Taps anywhere on the card go
 * to the caller's onClick.
 */
package app.practice.ui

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
import app.modifier.coloredShadow
import app.theme.AppColors
import app.theme.AppTypography
import com.dornerio.tbapp.tb_super.R
import goal.practice.model.ObneLiaUIModel
import testseries.goal.TestSeriesLockedDialogFragmentUIModel

/**
 * The opt-in is needed because the Material Card overload that takes onClick is marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PracticeQuestionCard(
    practiceQuestionData: ObneLiaUIModel,
    goalData: TestSeriesLockedDialogFragmentUIModel,
    onClick: () -> Unit
) {

    val activity = LocalContext.current as Activity

    // Side padding of 16 dp keeps the card off the screen edges, and the bottom 8 dp spaces
    // stacked cards apart.
    Card(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 8.dp)
            .coloredShadow(AppColors.borderColor(MaterialTheme.colors), 0.12f, 3.dp, 8.dp, 1.dp, 0.dp),
        shape = RoundedCornerShape(size = 12.dp),
        backgroundColor = MaterialTheme.colors.background
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            ConstraintLayout(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Two references, one for the text column and one for the lock icon, which
                // constrain each other below.
                val (column, lock) = createRefs()

                Column(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 16.dp)
                        .constrainAs(column) {
                            // With top and bottom both linked to the parent, the column is centred
                            // vertically in the layout.
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            // The column's end is tied to the lock's start with an 8 dp margin.
                            // fillToConstraints then sizes its width from these links.
                            end.linkTo(lock.start, margin = 8.dp)
                            width = Dimension.fillToConstraints
                        }
                ) {
                    Text(
                        text = practiceQuestionData.practiceHeading,
                        modifier = Modifier.padding(top = 16.dp),
                        color = MaterialTheme.colors.onSurface,
                        textAlign = TextAlign.Start,
                        style = AppTypography.style4
                    )

                    // A null or blank count drops this line entirely, so the card shows only the
                    // heading; a count of "12" renders as "12 Practice Questions".
                    practiceQuestionData.questionCount?.also {
                        if (!it.isBlank()) {
                            Text(
                                text = "$it Practice Questions",
                                modifier = Modifier.padding(top = 8.dp),
                                color = AppColors.questionCountColor(),
                                textAlign = TextAlign.Start,
                                style = AppTypography.style7
                            )
                        }
                    }
                }

                // The lock is drawn for every card regardless of the data, and its empty content
                // description gives accessibility services no label.
                Image(
                    painter = painterResource(R.drawable.ic_lock_grey),
                    contentDescription = "",
                    modifier = Modifier
                        .size(20.dp)
                        .constrainAs(lock) {
                            // Top and bottom links centre the 20 dp icon vertically, and the end
                            // link keeps it 16 dp from the card's right edge, matching the
                            // column's 16 dp start padding.
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            end.linkTo(parent.end, margin = 16.dp)
                        },
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}
