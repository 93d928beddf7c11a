/*
 * Renders a course detail panel from a CourseDetailsModel and optional CoachingInfo: a header, the
 * course name, optional language and coaching rows, a wrapping list of feature counts, and a
 * curriculum download button shown only when a PDF link exists. A click on that button either
 * downloads at once or asks for storage permission first. If permission is asked for, the
 * launcher's callback finishes the download or shows the denial message. StatItem and LabeledText
 * draw the same gradient dot followed by two texts.
 */
package app.daltevia.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.theme.AppColors
import app.theme.AppTypography
import app.ui.buttons.BorderedIconLabelButton
import app.home2.SyriLinSharedViewModel
import analytics.attributes.ZalteTiaCurriculumDownloadedEventAttributes
import com.google.accompanist.flowlayout.FlowRow
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ZalteTiaCurriculumDownloadedEvent
import com.dornerio.tbapp.resource_module.R
import coursepage.CourseDetailsModel
import app.image.PdfDownloadState.PdfDownloader
import mitaro.CoachingInfo

@Composable
fun CourseDetailsScreen(
    courseDetailsModel: CourseDetailsModel,
    coachingInfo: CoachingInfo?,
    viewModel: SyriLinSharedViewModel?,
) {
    // Read once during composition, because the click handler and the permission callback are
    // plain lambdas that cannot read LocalContext themselves.
    val context = LocalContext.current

    // The launcher must be registered during composition so it can be launched from the click
    // handler. Its callback gets whether the user granted the permission. Unlike the direct click
    // path, this path posts the download to the view model, passing "course", the course id and
    // the goal id (null ids become ""). It does not call logCourseEvent. A null viewModel skips
    // only the post.
    val downloadClickHandler = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            viewModel?.postDownloadCurriculum("course", courseDetailsModel.courseId.orEmpty(), coachingInfo?.goalId.orEmpty())
            // curriculumPdf is nullable, so it is checked again here; without a link nothing is
            // downloaded.
            courseDetailsModel.curriculumPdf?.let {
                PdfDownloader.downloadGoalPdf(it, courseDetailsModel.courseName, context, PdfDownloader.pdfMimeType, coachingInfo?.goalId.orEmpty(), coachingInfo?.goalName.orEmpty())
            }
        } else {
            PdfDownloader.showStoragePermissionDenied(context)
        }
    }

    Surface {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // When coachingInfo is null, the goal name is rendered as an empty string.
            Text(
                text = "Included in ${coachingInfo?.goalName.orEmpty()} ZalteTia",
                color = AppColors.color26,
                style = AppTypography.style10
            )
            Spacer(modifier = Modifier.height(9.dp))

            Text(
                text = courseDetailsModel.courseName,
                color = MaterialTheme.colors.onSurface,
                style = AppTypography.style2
            )
            Spacer(modifier = Modifier.height(20.dp))

            Column {
                // Each row, with its 4dp gap, appears only for a non-empty value, so a skipped row
                // leaves no gap behind.
                if (courseDetailsModel.courseLanguage.isNotEmpty()) {
                    LabeledText("Course Language", courseDetailsModel.courseLanguage)
                    Spacer(modifier = Modifier.height(4.dp))
                }

                if (courseDetailsModel.materialLanguage.isNotEmpty()) {
                    LabeledText("Study Notes Language", courseDetailsModel.materialLanguage)
                    Spacer(modifier = Modifier.height(4.dp))
                }

                // Covers both a null and an empty coaching name. No spacer follows this last row,
                // because the 16dp spacer after the column provides the gap.
                if (!courseDetailsModel.coachingName.isNullOrEmpty()) {
                    LabeledText("Coaching", courseDetailsModel.coachingName)
                }
            }

            Spacer(modifier = Modifier.height(16.dp))
            // Stats wrap onto new lines when the width runs out, with 24dp between items in a line
            // and 4dp between lines.
            FlowRow(
                mainAxisSpacing = 24.dp,
                crossAxisSpacing = 4.dp
            ) {
                // Each entry is split into a key, shown as the title, and a value, shown as the
                // count. For example, "Lectures" to "120" renders as "120+ Lectures".
                courseDetailsModel.classFeatures.forEach { (key, value) ->
                    StatItem(key, value)
                }
            }
            Spacer(modifier = Modifier.height(24.dp))

            // The whole download button is omitted when there is no curriculum PDF.
            if (courseDetailsModel.curriculumPdf != null) {
                // Permission counts as granted on Android 13 (TIRAMISU) and later without any
                // check. On older versions it depends on WRITE_EXTERNAL_STORAGE having been
                // granted already.
                BorderedIconLabelButton(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    text = "Download Course Curriculum",
                    iconRes = R.drawable.ic_download_white_svg,
                    onClick = {
                        val granted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED

                        if (granted) {
                            courseDetailsModel.curriculumPdf?.let {
                                // The analytics event is logged before the download starts, and
                                // only on this already-granted path.
                                logCourseEvent(coachingInfo, context)
                                PdfDownloader.downloadGoalPdf(it, courseDetailsModel.courseName, context, PdfDownloader.pdfMimeType, coachingInfo?.goalId.orEmpty(), coachingInfo?.goalName.orEmpty())
                            }
                        } else {
                            // The answer arrives asynchronously in the launcher callback above,
                            // not here.
                            downloadClickHandler.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        }
                    }
                )
            }
        }
    }
}

/**
 * Sends the curriculum-downloaded event only when coachingInfo is present; with null it does
 * nothing. The goal id fills both productID and goalId, and the goal name fills both productName
 * and goalName, with null values sent as "".
 */
fun logCourseEvent(coachingInfo: CoachingInfo?,context: Context) {
    val eventAttributes = ZalteTiaCurriculumDownloadedEventAttributes()
    if (coachingInfo != null) {
        eventAttributes.screen = "ZalteTia Course"
        eventAttributes.productID = coachingInfo.goalId.orEmpty()
        eventAttributes.productName = coachingInfo.goalName.orEmpty()
        eventAttributes.goalId = coachingInfo.goalId.orEmpty()
        eventAttributes.goalName = coachingInfo.goalName.orEmpty()
        Analytics.trackEvent(ZalteTiaCurriculumDownloadedEvent(eventAttributes), context)
    }
}

/**
 * Draws one feature stat on a single vertically centred row: a dot, the count in bold with a "+"
 * suffix, then the title.
 */
@Composable
fun StatItem(
    title: String,
    count: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Gradient dot
        Spacer(
            modifier = Modifier
                .size(6.dp)
                .clip(CircleShape)
                .background(
                    Brush.horizontalGradient(
                        colors = listOf(
                            Color(0xFF0B9C5D),
                            Color(0xFF38D993)
                        )
                    ),
                    CircleShape
                )
        )
        Spacer(modifier = Modifier.width(8.dp))

        // The "+" is always added, so a count of "0" still shows as "0+".
        Text(
            text = "${count}+",
            color = MaterialTheme.colors.onSurface,
            style = AppTypography.style7.copy(fontWeight = FontWeight.Bold)
        )

        Spacer(modifier = Modifier.width(4.dp))

        Text(
            text = title,
            color = MaterialTheme.colors.onSurface,
            style = AppTypography.style7
        )
    }
}

/**
 * Draws a dot, a label with " :" appended in onBackground at 70% alpha, then the value in full
 * onSurface. For example, "Course Language" and "Hindi" render as "Course Language :" followed by
 * "Hindi".
 */
@Composable
fun LabeledText(languageFor:String,language:String,modifier: Modifier = Modifier){
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Gradient dot
        Spacer(
            modifier = Modifier
                .size(6.dp)
                .clip(CircleShape)
                .background(
                    Brush.horizontalGradient(
                        colors = listOf(
                            Color(0xFF0B9C5D),
                            Color(0xFF38D993)
                        )
                    ),
                    CircleShape
                )
        )
        Spacer(modifier = Modifier.width(8.dp))

        // Only the label is dimmed, so the value stands out beside it.
        Text(
            text = "$languageFor :",
            color = MaterialTheme.colors.onBackground.copy(alpha = 0.7f),
            style = AppTypography.style7
        )

        Spacer(modifier = Modifier.width(4.dp))

        Text(
            text = language,
            color = MaterialTheme.colors.onSurface,
            style = AppTypography.style7
        )
    }
}
