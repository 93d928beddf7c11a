package telsato.ui

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.labelTextStyle
import com.dornerio.tbapp.resource_module.R
import com.google.accompanist.drawablepainter.rememberDrawablePainter

/**
 * One exam tile of a plan's benefits: the exam's badge and name, an "Upcoming" line for an exam
 * still to come, the plan chosen for it, and a tick or cross for each of its three parts (the
 * ZalteTia course, the test series, the previous year papers). The variants are handed in beside
 * their flags; the tile shows only the flags.
 */
@Composable
fun SelvoTroItem(
    imageUrl: Drawable,
    examName: String,
    examStatus: ExamStatus,
    selectedPlans: String?,
    zaltetia: Boolean,
    testSeries: Boolean,
    pyp: Boolean,
    zaltetiaData: PlanVariant?,
    testSeriesData: PlanVariant?,
    pypData: PlanVariant?,
) {
    Column(Modifier.width(160.dp).padding(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(rememberDrawablePainter(imageUrl), contentDescription = null, modifier = Modifier.size(32.dp))
            Text(examName, Modifier.padding(start = 8.dp), color = MaterialTheme.colors.onSurface, style = labelTextStyle)
        }
        if (examStatus == ExamStatus.UPCOMING) {
            Text("Upcoming", color = MaterialTheme.colors.primary, style = labelTextStyle)
        }
        selectedPlans?.let { Text(it, color = MaterialTheme.colors.onSurface, style = labelTextStyle) }
        listOf("ZalteTia" to zaltetia, "Test Series" to testSeries, "PYP" to pyp).forEach { (name, included) ->
            Row(Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painterResource(if (included) R.drawable.ic_tick_green_svg else R.drawable.ic_close_red_svg),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
                Text(name, Modifier.padding(start = 6.dp), color = MaterialTheme.colors.onSurface, style = labelTextStyle)
            }
        }
    }
}
