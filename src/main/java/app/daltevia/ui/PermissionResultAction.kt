/*
 * Handles the storage permission result. When access is granted, it can post up to two download
 * records to the view model and then starts the PDF download from fileName. When it is denied, it
 * only shows the permission-denied notice.
 */
package app.daltevia.ui

import android.content.Context
import app.home2.SyriLinSharedViewModel
import app.image.PdfDownloadState.PdfDownloader
import mitaro.CoachingInfo

internal class PermissionResultAction(
    private val courseDetails: CoachingInfo?,
    private val courseId: String?,
    private val fileName: String?,
    private val context: Context,
    private val landingViewModel: SyriLinSharedViewModel
) : (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            // The first post is sent only when courseDetails has a courseId.
            courseDetails?.courseId?.let {
                landingViewModel.postDownloadCurriculum(
                    "", "",
                    it
                )
            }
            // The second post is tagged "course" and sent whenever courseId is present, so a
            // single grant can produce both posts.
            courseId?.let {
                landingViewModel.postDownloadCurriculum(
                    "course", it, courseDetails?.courseId
                        ?: ""
                )
            }
            // No download starts when fileName is null.
            fileName?.let {
                PdfDownloader.downloadCoursePdf(
                    url = fileName,
                    name = courseDetails?.name ?: "",
                    context = context,
                    mimeType = PdfDownloader.pdfMimeType,
                    courseId = courseDetails?.courseId ?: "",
                    courseName = courseDetails?.name ?: ""
                )
            }
        } else {
            PdfDownloader.showStoragePermissionDenied(context)
        }
    }
}
