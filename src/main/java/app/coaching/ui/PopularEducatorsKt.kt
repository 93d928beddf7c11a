/*
 * Renders a horizontally scrolling row with one EducatorCard per educator in the given result,
 * each given the same goalId, with 16dp side padding and 16dp gaps.
 */
package app.coaching.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.educators.models.SimilarEducatorsResult
import app.educators.ui.EducatorCard

@Composable
fun PopularEducators(
    popularEducatorsModel: SimilarEducatorsResult,
    goalId: String,
    modifier: Modifier = Modifier,
) {
    LazyRow(modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        // A null educators list leaves the row empty; a list of three yields cards for indices 0,
        // 1 and 2.
        popularEducatorsModel.educators?.let{
            items(it.size){ index ->
                EducatorCard(educator = it[index], goalId = goalId)
            }
        }
    }
}
