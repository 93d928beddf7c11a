/*
 * A Compose row showing a ChildPage's heading with a right arrow after it. The whole row is one
 * tap target, and a tap passes back the same page the row was given.
 */
package com.dornerio.tbapp.exam_pages.fragments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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

/** One important link of the exam: its heading and an arrow; a tap hands the page to onClick. */
@Composable
fun ChildPageListItem(page: ChildPage, onClick: (ChildPage) -> Unit) {
    // clickable comes before padding in the chain, so the tap area and its ripple include the
    // padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(page) }
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives the heading all the width the arrow leaves. This keeps the arrow at the
        // end edge, and a long heading wraps instead of pushing the arrow away.
        Text(
            text = page.heading,
            style = MaterialTheme.typography.body1,
            modifier = Modifier.weight(1f)
        )
        // A null contentDescription leaves the arrow unannounced by accessibility services; the
        // heading text describes the row.
        Icon(Icons.Default.KeyboardArrowRight, contentDescription = null)
    }
}
