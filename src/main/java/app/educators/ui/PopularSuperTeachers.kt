/*
 * Renders a heading above a horizontally scrolling row of educator cards built from a
 * SimilarEducatorsResult, and every card gets the same goalId. The heading comes from
 * ZalteTiaComposables.renderPriceLabel. The row has 16dp padding at both ends and 16dp gaps
 * between cards.
 */
package app.educators.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.educators.models.SimilarEducatorsResult
import app.tags2.ZalteTiaComposables

@Composable
fun PopularSuperTeachers(items: SimilarEducatorsResult, modifier: Modifier, goalId: String) {
    val educators = items.educators
    Column(
        modifier = Modifier.background(MaterialTheme.colors.background)
            .wrapContentHeight()
            .fillMaxWidth()
    ) {
        ZalteTiaComposables.renderPriceLabel(
            fontSize = 24.dp,
            textAndSub = "Popular Super Teachers"
        )
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // A null educators list still draws the heading but leaves the row empty. Otherwise
            // one EducatorCard is emitted per index, so three educators give indices 0 to 2.
            if (educators != null) {
                items(educators.size) { index ->
                    EducatorCard(educators[index], goalId)
                }
            }
        }
    }
}
