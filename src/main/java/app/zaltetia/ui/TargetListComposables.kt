/*
 * Renders the targets covered by a list item as rounded chips showing each target's title, and
 * draws nothing when that list is null. More than four targets are laid out by a FlowRow inside an
 * 80 dp tall, horizontally scrolling Row, on the chip background colour. Four or fewer go in a
 * LazyRow on the surface colour, with different padding.
 */
package app.zaltetia.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries.TargetListItem
import theme.chipBackground
import theme.chipTextStyle
import app.daltevia.ui2.FlowRow

@Composable
 fun TargetsCoveredRow(targetListItem: TargetListItem) {

    val targetItems= targetListItem.targetsCovered


    // A null targetsCovered skips both branches, so the composable emits no UI at all.
    targetItems?.let {

        // Example: five targets take the FlowRow branch, while exactly four, or an empty list,
        // take the LazyRow branch.
        if (it.count()>4){
            // The Row's height is fixed at 80 dp, and horizontalScroll lets content wider than the
            // screen be scrolled sideways.
            Row(
                modifier = Modifier.height(80.dp).fillMaxWidth().horizontalScroll(rememberScrollState()),
            ) {
           FlowRow(
                modifier = Modifier.padding(start = 11.dp , end =16.dp),
            ) {   targetItems.forEach{
                        // Inside forEach, it is each target, shadowing the let parameter; padding
                        // precedes clip, so the 4 dp gap lies outside the rounded background.
                        Box (modifier = Modifier
                            .wrapContentWidth()
                            .padding(4.dp)
                            .clip(RoundedCornerShape(20.dp))
                            .background(MaterialTheme.colors.chipBackground)){
                                Text(text = it.title ,
                                    modifier = Modifier.padding(start = 12.dp , end = 12.dp , top = 8.dp , bottom = 8.dp),
                                    color = MaterialTheme.colors.onSurface,
                                    style = chipTextStyle,
                                )
                        }
                    }

            }
            }

        }else{
            // items is given a count rather than the list, so each slot receives an index instead
            // of a target.
            LazyRow(
                contentPadding = PaddingValues(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 0.dp),
                content = {
                    items(targetItems.count()){
                        // Only a 6 dp end padding, placed outside the clip, separates neighbouring
                        // chips here.
                        Box (modifier = Modifier
                            .wrapContentWidth()
                            .padding(end = 6.dp)
                            .clip(RoundedCornerShape(20.dp))
                            .background(MaterialTheme.colors.surface)){
                                // Here it is an index from 0 until the count, used to fetch the
                                // target from the list.
                                Text(text = targetItems[it].title ,
                                    modifier = Modifier.padding(start = 12.dp , end = 12.dp , top = 8.dp , bottom = 8.dp),
                                    color = MaterialTheme.colors.onSurface,
                                    style = chipTextStyle,
                                )
                        }
                    }

                }
            )


        }




    }
}
