/*
 * Draws the important links list: a heading, then one card per child page that reports a tap back
 * through a callback.
 */
package examoverview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.examPages.childInfo.ChildPage

/** The important links sheet's heading. */
@Composable
fun ExamContentHeader() {
    Text(
        text = "Important Links",
        style = MaterialTheme.typography.h6,
        modifier = Modifier.padding(bottom = 12.dp)
    )
}

/** One important link in the sheet: its heading and an arrow; a tap hands it to onItemSelected. */
@Composable
fun ExamContentRow(childPage: ChildPage, onItemSelected: (ChildPage) -> Unit) {
    // The click handler covers the whole card, so a tap anywhere on the row passes this row's page
    // to onItemSelected.
    Card(
        modifier = Modifier.fillMaxWidth().clickable { onItemSelected(childPage) },
        shape = RoundedCornerShape(8.dp),
        elevation = 1.dp
    ) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // The weight takes all width the arrow leaves, keeping the arrow at the right edge; a
            // long heading wraps instead of pushing it out.
            Text(
                text = childPage.heading,
                style = MaterialTheme.typography.body1,
                modifier = Modifier.weight(1f)
            )
            // A null description marks the arrow as decorative, so screen readers skip it.
            Icon(Icons.Default.KeyboardArrowRight, contentDescription = null)
        }
    }
}
