/*
 * Shows callback details inside an animated visibility block, and connects its action to the
 * course curriculum PDF download. The action first checks storage access. On TIRAMISU and later,
 * or when WRITE_EXTERNAL_STORAGE is already granted, it posts the download to the shared view
 * model, records an explore event and starts the PDF download. Otherwise it only launches the
 * permission request. Null goal and course names are shown as empty strings.
 */
package app.daltevia.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.core.content.ContextCompat
import mitaro.CoachingInfo as GoalInfo
import app.booking.ui.CallbackDetailsContent
import app.home2.SyriLinSharedViewModel
import app.image.PdfDownloadState.PdfDownloader
import mitaro.CoachingInfo

/**
 * courseId is passed to the downloader as the PDF url. courseDetails.courseId is the identifier
 * sent to the view model and the downloader.
 */
internal class DownloadPanel(
    private val goalInfo: GoalInfo,
    private val courseDetails: CoachingInfo?,
    private val context: Context,
    private val courseId: String?,
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val landingViewModel: SyriLinSharedViewModel,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            CallbackDetailsContent(
                goalInfo.goalName ?: "",
                goalInfo.goalId ?: "",
                courseDetails?.name ?: "",
                {
                    // From TIRAMISU on, the write permission is not checked at all, so the
                    // download starts directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // When courseId is null nothing happens: no view model post, no tracking
                        // and no download.
                        courseId?.let {
                            // The post is skipped if courseDetails or its courseId is null, but
                            // tracking and the download still run.
                            courseDetails?.courseId?.let { it1 ->
                                landingViewModel.postDownloadCurriculum(
                                    "", "",
                                    it1
                                )
                            }
                            exploreEvent(courseDetails, context)
                            PdfDownloader.downloadCoursePdf(
                                url = it,
                                name = courseDetails?.name ?: "",
                                context = context,
                                mimeType = PdfDownloader.pdfMimeType,
                                courseId = courseDetails?.courseId ?: "",
                                courseName = courseDetails?.name ?: "",
                            )
                        }
                    } else {
                        // The same permission is requested here by its literal name. The download
                        // waits for whatever handles the launcher's result.
                        permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
                    }
                },
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

/** Records the brochure download as an explored entity of the page's goal. */
private fun exploreEvent(courseDetails: CoachingInfo?, context: Context) {
    // A null goal name becomes "", while coachingName is passed on unchanged, even when null.
    trackExploreEntity(
        courseDetails?.goalName ?: "",
        courseDetails?.coachingName,
        context,
        "DownloadBrochure",
        "Download Brochure"
    )
}
