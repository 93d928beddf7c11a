/*
 * Starts PDFViewerActivity for launch requests arriving from SelvoLiaViewModel, unpacking each
 * bundle's fields into the start call.
 */
package app.valtara

import android.content.Context
import app.image.SelvoLiaViewModel
import com.dornerio.tbapp.android.ui.activities.pdfViewer.PDFViewerActivity
import com.dornerio.tbapp.models.bundles.PDFViewerActivityBundle

// Opens the PDF viewer for every (context, bundle) pair received on the channel
suspend fun PdfLaunchCoroutine(){
    for(data in SelvoLiaViewModel.getPdfViewerLaunchLaunchFlow()) {
        // Pairs whose second element is not a PDFViewerActivityBundle are skipped without error.
        when(val bundle = data.second){
            is PDFViewerActivityBundle -> {
                // first must be a Context, or the cast throws out of the loop; the eighth argument
                // is fixed at false.
                PDFViewerActivity.start(data.first as Context,
                    bundle.absolutePath,
                    bundle.pdfName,
                    bundle.uri,
                    bundle.openingFromSelectPage,
                    bundle.courseId,
                    bundle.courseName,
                    false,
                    bundle.goalId,
                    bundle.goalTitle,
                    bundle.isFromSuperPage
                )
            }
        }
    }
}
