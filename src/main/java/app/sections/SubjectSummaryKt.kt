/*
 * Sums, across the buckets passed in, how many sections are selected and how many minutes they add
 * up to. It then draws a summary card. The card shows a subject count and a total test duration
 * only when at least one section is selected, and it always shows a Save & Proceed button. The
 * totals are recomputed from bucketsData on every recomposition and drive both whether the summary
 * line appears and whether the button reacts. When nothing is selected, the button is greyed and
 * its click does nothing.
 */
package app.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bucket.MyBucket as BucketData
import app.theme.ButtonTextStyle
import app.theme.DarkCardBackground
import app.theme.DisabledButtonBackground
import app.theme.LightSummaryBackground
import we0.isDarkTheme as isAppInDarkTheme

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SubjectSummary(
    bucketsData: List<Any?>?,
    onSaveAndProceedClick: () -> Unit
) {
    // These are plain locals rather than remembered state, so they start from zero and are rebuilt
    // each time the function recomposes.
    var selectedSectionsData = 0
    var totalDuration = 0
    // A null list skips the loop and leaves both totals at zero. Elements that are not BucketData
    // are ignored.
    bucketsData?.forEach{ bucket ->
        if(bucket is BucketData){
            // Each bucket adds perSectionTime times its selected count. Buckets with (10, 3
            // selected) and (15, 2 selected) give 30 + 30 = 60, shown as "60 min", with 5
            // subjects.
            totalDuration += bucket.perSectionTime*bucket.selectedSectionsDataList.size
            // count() on the list gives the same number as size above. The subject total is
            // therefore the number of selected sections across all buckets.
            selectedSectionsData += bucket.selectedSectionsDataList.count()
        }
    }
    Card(
        shape = RoundedCornerShape(1.dp),
        elevation = 5.dp,
        content = {
            Column(modifier = Modifier.background(if (isAppInDarkTheme()) DarkCardBackground else LightSummaryBackground)){
                // With no sections selected, the whole summary line is left out and only the
                // button row remains.
                if(selectedSectionsData!=0){
                    // Both texts share one full-width Box, one aligned to the start and one to the
                    // end, so very long values could overlap.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 14.dp)
                    ) {
                        Text(
                            buildAnnotatedString {
                                append("Subjects : ")
                                withStyle(
                                    style = SpanStyle(
                                        color = MaterialTheme.colors.secondaryVariant,
                                    )
                                ){
                                    append(selectedSectionsData.toString())
                                }

                            },
                            modifier = Modifier
                                .padding(start = 16.dp)
                                .align(Alignment.CenterStart)
                        )
                        Text(
                            text = buildAnnotatedString {
                                append("Total Test Duration : ")
                                // This key must match the key in the inlineContent map below, or
                                // the reserved slot stays empty.
                                appendInlineContent("clockImg")
                                withStyle(
                                    SpanStyle(
                                        color = MaterialTheme.colors.secondaryVariant,
                                    )
                                ){
                                    // The leading space keeps the number from touching the clock
                                    // icon.
                                    append(" $totalDuration min")
                                }
                            },
                            inlineContent = mapOf(
                                "clockImg" to InlineTextContent(
                                    Placeholder(
                                        width = 12.sp,
                                        height = 12.sp,
                                        placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                                    )
                                ) {
                                    // The icon fills the 12sp placeholder and has no content
                                    // description, so accessibility services skip it.
                                    Icon(Icons.Default.DateRange, contentDescription = null)
                                }
                            ),
                            modifier = Modifier
                                .padding(end = 16.dp)
                                .align(Alignment.CenterEnd),
                        )
                    }
                }
                Row {
                    // The card stays clickable at all times. The guard only forwards the click
                    // when something is selected.
                    Card(
                        onClick = {
                            if (selectedSectionsData > 0) {
                                onSaveAndProceedClick()
                            }
                        },
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                        shape = RoundedCornerShape(8.dp)
                    ) {
                        // The background is secondary when enabled. Otherwise it is a fixed grey
                        // in dark theme or DisabledButtonBackground in light theme, while the text
                        // colour stays onSecondary.
                        Text(
                            "Save & Proceed",
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                    if (selectedSectionsData > 0) MaterialTheme.colors.secondary else
                                        if(isAppInDarkTheme()) Color(0xFF54575E) else
                                            DisabledButtonBackground,
                                    RoundedCornerShape(8.dp)
                                )
                                .padding(vertical = 8.dp),
                            color = MaterialTheme.colors.onSecondary,
                            textAlign = TextAlign.Center,
                            style = ButtonTextStyle,

                        )
                    }
                }
            }
        }
    )
}
