/*
 * A single composable that draws a titled, horizontally scrolling strip of fixed-width educator
 * cards. Everything it shows comes from the SimilarEducatorsResult it is given. The goal id is
 * only passed on, when a card is tapped, to EducatorsActivity.launch along with that card's
 * educator id. Nothing is remembered between compositions except what the LazyRow and the image
 * painters keep.
 */
package app.coaching.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.educator.SimilarEducatorsResult
import app.image.resolveImageUrl
import app.tags2.renderPriceLabel
import coil.compose.rememberImagePainter
import com.dornerio.tbapp.tb_super.ui.fragments.educators.garlaNix.EducatorsActivity

/**
 * The educator page's "Similar Educators" section: one card per educator (photo, name,
 * designation and pitch), in the server's order; a tap opens that educator's page in the goal.
 */
@Composable
fun SimilarEducators(result: SimilarEducatorsResult, goalId: String) {
    // Read during composition because the click lambda below runs outside composition, where
    // LocalContext.current cannot be read.
    val context = LocalContext.current
    Column {
        // The section's title text goes to renderPriceLabel with 16 dp of top padding; it sits
        // above the row, not inside it.
        renderPriceLabel("Similar Educators", topPadding = 16.dp)
        // The horizontal content padding insets the first and last cards 16 dp from the edges.
        // spacedBy puts 16 dp between neighbouring cards only, not before the first or after the
        // last.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // orEmpty turns a null list into an empty one, so the title still shows with an empty
            // strip rather than failing.
            items(result.similarEducators.orEmpty()) { educator ->
                Card(
                    modifier = Modifier
                        .width(150.dp)
                        .clickable {
                            // The educator id is passed by name next to the goal id; the from
                            // value tags which section opened the page.
                            EducatorsActivity.launch(
                                context,
                                goalId,
                                educatorId = educator.educatorId,
                                from = "Similar Educators"
                            )
                        },
                    shape = RoundedCornerShape(12.dp)
                ) {
                    Column {
                        // A null photo gives the painter a null source, and resolveImageUrl runs
                        // only for a present one. The 150 dp square matches the card's 150 dp
                        // width, so Crop fills it edge to edge. Only the top corners are clipped,
                        // to the card's 12 dp radius.
                        Image(
                            painter = rememberImagePainter(educator.photo?.let { resolveImageUrl(it) }),
                            contentDescription = null,
                            modifier = Modifier
                                .size(150.dp)
                                .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
                            contentScale = ContentScale.Crop
                        )
                        Column(modifier = Modifier.padding(12.dp)) {
                            // A missing name shows as empty text, so the card keeps its layout;
                            // long names end in an ellipsis on one line.
                            Text(
                                text = educator.educatorName ?: "",
                                color = MaterialTheme.colors.onSurface,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                style = MaterialTheme.typography.subtitle2
                            )
                            // 4 dp between the name and the designation.
                            Spacer(modifier = Modifier.height(4.dp))
                            // The designation is passed as it is, with no null fallback, and
                            // dimmed to 60% of onSurface.
                            Text(
                                text = educator.designation,
                                color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                style = MaterialTheme.typography.caption
                            )
                            // The pitch and the 6 dp above it appear only when a pitch is present.
                            // Cards have no fixed height, so a card without a pitch is shorter
                            // than its neighbours.
                            educator.pitch?.let { pitch ->
                                Spacer(modifier = Modifier.height(6.dp))
                                Text(
                                    text = pitch,
                                    color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                    style = MaterialTheme.typography.caption
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
