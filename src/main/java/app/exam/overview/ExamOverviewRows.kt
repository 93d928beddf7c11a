/*
 * Compose rows for the exam overview: an icon on the left with a column of texts beside it. Both
 * public rows hand their texts to one private OverviewRow. A row takes clicks only when page is
 * non-null, and onClick gets nothing about the page, so the caller decides what a click opens.
 */
package app.exam.overview

import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.dornerio.tbapp.models.examPages.info.TargetInfo

/**
 * One overview row: an icon, the label and its value. The row is clickable only when the exam has
 * a child page for it.
 */
@Composable
fun ClickableInfoRow(label: String, value: String, iconRes: Int, page: String?, onClick: () -> Unit) {
    OverviewRow(iconRes, page, onClick) {
        Text(label, style = MaterialTheme.typography.caption)
        Text(value, style = MaterialTheme.typography.body1)
    }
}

/** The exam-dates row: each stage that has a date to show, as "name: date". */
@Composable
fun ExamDatesSection(stages: List<TargetInfo.Stage>, icon: Int, page: String?, onClick: () -> Unit) {
    OverviewRow(icon, page, onClick) {
        Text("Exam Dates", style = MaterialTheme.typography.caption)
        // Stages with a null dateToShow are skipped, and a null name shows as empty. For example,
        // Prelims with a date and Mains without one give only the Prelims line.
        stages.filter { it.dateToShow != null }.forEach { stage ->
            Text("${stage.name.orEmpty()}: ${stage.dateToShow}", style = MaterialTheme.typography.body1)
        }
    }
}

@Composable
private fun OverviewRow(iconRes: Int, page: String?, onClick: () -> Unit, content: @Composable () -> Unit) {
    // Only whether page is null is checked, so an empty page string still makes the row clickable.
    val clickable = if (page != null) Modifier.clickable(onClick = onClick) else Modifier
    Row(
        modifier = Modifier.fillMaxWidth().then(clickable).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // setImageResource runs only in the factory, which AndroidView calls when it creates the
        // view.
        AndroidView(
            factory = { context -> ImageView(context).apply { setImageResource(iconRes) } },
            modifier = Modifier.size(24.dp)
        )
        Column(Modifier.padding(start = 12.dp).weight(1f)) {
            content()
        }
    }
}
