package app.exam.overview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Grey blocks that stand for content while the exam overview loads (OverviewComposables). */
@Composable
private fun PlaceholderBlocks(count: Int, height: Dp, gap: Dp) {
    Column(Modifier.fillMaxWidth()) {
        repeat(count) { index ->
            if (index > 0) Spacer(Modifier.height(gap))
            Box(
                Modifier.fillMaxWidth().height(height)
                    .background(Color.LightGray, RoundedCornerShape(4.dp))
            )
        }
    }
}

/** A column of card-sized placeholders. */
@Composable
fun LoadingCardList() = PlaceholderBlocks(count = 3, height = 72.dp, gap = 12.dp)

/** The overview's text block while it loads. */
@Composable
fun ExamOverviewPlaceholder() = PlaceholderBlocks(count = 4, height = 16.dp, gap = 8.dp)

/** Thin rows separated like a divided list. */
@Composable
fun LoadingDividerList() = PlaceholderBlocks(count = 5, height = 24.dp, gap = 1.dp)
