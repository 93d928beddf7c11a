/*
 * Lays lessons out as a horizontally scrolling row of cards spaced 16dp apart, each card passing
 * its own lesson to the shared click handler.
 */
package app.lessons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.coaching.ui.LessonCard
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel

@Composable
fun render(
    list : List<LessonModel>,
    backgroundColor : Color = Color.White,
    horizontalPadding : Dp = 16.dp,
    onClick : (LessonModel) -> Unit
) {
    // Only the start padding follows horizontalPadding; the end stays 16dp, so passing 24dp gives
    // 24dp before the first card and 16dp after the last.
    LazyRow(
        modifier = Modifier.background(backgroundColor),
        contentPadding = PaddingValues(start = horizontalPadding, end = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Items are addressed by index, so list[it] is read for each visible position.
        items(list.size) {
            LessonCard(
                lesson = list[it],
                onClick = onClick
            )
        }
    }
}

/** [render] by the names the educator page passes: the lessons and the lesson click. */
@Composable
fun LessonRow(
    lessons: List<LessonModel>,
    onLessonClick: (LessonModel) -> Unit
) = render(lessons, onClick = onLessonClick)
