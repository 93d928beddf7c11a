/*
 * Shows a 120 dp tall strip that scrolls sideways, with one selectable chip per TagStats. The
 * chips are laid out by FlowRow in its default two rows, and taps are reported to onFilterClick.
 */
package app.daltevia.ui2

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import app.zaltetia.ui.ClickableTitleChip

@Composable
fun TagStatsList(stats: List<TagStats>?, onFilterClick: (TagStats) -> Unit) {
    // Because padding comes after horizontalScroll, it insets the content inside the scrolled area
    // rather than the viewport.
    val modifier = Modifier
        .height(120.dp)
        .fillMaxWidth()
        .horizontalScroll(rememberScrollState())
        .padding(5.dp)
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        FlowRow(
            modifier = Modifier
                .padding(5.dp)
        ) {
            // A null list draws no chips, and a null title or id is shown as an empty string.
            stats?.forEach { stat ->
                ClickableTitleChip(
                    title = stat.titles ?: "",
                    id = stat.id ?: "",
                    isSelected = stat.isSelected,
                    onClick = {
                        stat.id?.let {
                            // Taps on a stat with a null id are ignored; otherwise the whole
                            // TagStats, not only its id, is passed back.
                            onFilterClick(stat)
                        }
                    }
                )
            }
        }
    }
}
