/*
 * Draws a lesson as a rounded Material card. A column holds the lesson tag and the name cut to two
 * lines, then a row with the instructor's round picture, name and a play button. Coil loads the
 * picture from the address that resolveImageUrl gives for lesson.instructorImage. The default
 * modifier fixes the width at 264 dp; a caller's modifier replaces it, and the click is added on
 * top of whichever one is used.
 */
package app.coaching.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel
import com.dornerio.tbapp.resource_module.R
import util.resolveImageUrl

/**
 * Card of one lesson: its tag and name, and the instructor's picture and name. A tap on the card
 * hands the lesson to onClick; the play button calls onExtraButtonClick.
 */
@Composable
fun LessonCard(
    lesson: LessonModel,
    modifier: Modifier = Modifier.width(264.dp),
    onClick: (LessonModel) -> Unit = {},
    onExtraButtonClick: () -> Unit = {}
) {
    Card(
        modifier = modifier.clickable { onClick(lesson) },
        shape = RoundedCornerShape(12.dp)
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // With no tag, the line is left out and the name moves up.
            lesson.type?.let {
                Text(text = it, style = MaterialTheme.typography.caption)
            }
            // A null name shows as empty text, keeping the card's layout.
            Text(
                text = lesson.lessonName ?: "",
                style = MaterialTheme.typography.subtitle1,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = rememberImagePainter(resolveImageUrl(lesson.instructorImage)),
                    contentDescription = lesson.instructorName,
                    modifier = Modifier.size(24.dp).clip(CircleShape)
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The name's weight(1f) gives it the width left between picture and button, so a
                // long name is cut with an ellipsis instead of pushing the button out.
                Text(
                    text = lesson.instructorName ?: "",
                    style = MaterialTheme.typography.body2,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f)
                )
                // The button takes its own taps, so pressing it calls onExtraButtonClick and not
                // the card's onClick.
                IconButton(onClick = onExtraButtonClick) {
                    // contentDescription is null, so screen readers get no label for the icon.
                    Icon(
                        painter = painterResource(R.drawable.ic_play_lesson),
                        contentDescription = null
                    )
                }
            }
        }
    }
}
