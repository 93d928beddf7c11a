/*
 * Renders the scrollable list shown in the covered-exams sheet. A header with a title and a close
 * icon stays pinned at the top, followed by one row per exam with its logo and title, each row
 * ending in a divider. ExamsCoveredSheet passes its list and close callback straight to
 * ExamsCoveredList, which also accepts a null list. Neither function holds state, and the close
 * callback runs only when the icon is tapped.
 */
package app.lorsarix

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TargetCovered
import com.dornerio.tbapp.resource_module.R
import theme.listItemTextStyle
import theme.sheetTitleTextStyle
import util.resolveImageUrl

/**
 * The wrapper always supplies a non-null list, even though the inner list composable also accepts
 * null.
 */
@Composable
fun ExamsCoveredSheet(
    examsList: List<TargetCovered>,
    onCloseClick: () -> Unit
) {
    ExamsCoveredList(examsList = examsList, onCloseClick = onCloseClick)
}

/**
 * The opt-in is needed for stickyHeader, which is still marked experimental in Compose foundation.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ExamsCoveredList(
    examsList: List<TargetCovered>?,
    onCloseClick: () -> Unit
) {
    LazyColumn(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()) {
        // The header stays pinned at the top while the exam rows scroll beneath it.
        stickyHeader {
            // The surface background keeps rows that scroll under the pinned header from showing
            // through it.
            Column(Modifier.background(MaterialTheme.colors.surface)) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Exams Covered",
                        modifier = Modifier.wrapContentWidth(),
                        color = MaterialTheme.colors.onSurface,
                        style = sheetTitleTextStyle()
                    )
                    // Only the icon itself is clickable, so taps elsewhere in the header row do
                    // nothing.
                    Icon(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = null,
                        modifier = Modifier
                            .size(11.dp)
                            .clickable { onCloseClick() },
                        tint = MaterialTheme.colors.onSurface.copy(alpha = 0.5f)
                    )
                }
                Divider()
            }
        }
        // A null list adds no items and an empty list adds none either, so in both cases only the
        // header is shown.
        examsList?.let { data ->
            items(data.size) { index ->
                val covered = data[index]
                Column {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 22.dp, end = 16.dp, bottom = 22.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // resolveImageUrl runs only when the exam has a logo, and a missing logo
                        // gives the painter null data.
                        val logoUrl = covered.logo?.let { resolveImageUrl(it) }
                        Image(
                            painter = rememberImagePainter(data = logoUrl),
                            contentDescription = null,
                            modifier = Modifier.size(28.dp)
                        )
                        Spacer(Modifier.width(14.dp))
                        Text(
                            text = covered.title,
                            color = MaterialTheme.colors.onSurface,
                            style = listItemTextStyle()
                        )
                    }
                    // Every row gets a divider, including the last one.
                    Divider()
                }
            }
        }
    }
}
