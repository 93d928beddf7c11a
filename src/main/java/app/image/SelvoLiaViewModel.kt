package app.image

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Hands PDF viewer launches, (context, bundle) pairs, from the download helpers to
 * PdfLaunchCoroutine, which opens the viewer for each pair it receives.
 */
object SelvoLiaViewModel {

    private val pdfViewerLaunchFlow = Channel<Pair<Any, Any>>()

    fun getPdfViewerLaunchLaunchFlow(): Channel<Pair<Any, Any>> = pdfViewerLaunchFlow

    fun startPdfViewerActivity(launchData: Pair<Any, Any>) {
        // The channel is unbuffered, so send suspends until the receiver takes the pair;
        // launching keeps the caller from blocking.
        CoroutineScope(Dispatchers.Default).launch {
            pdfViewerLaunchFlow.send(launchData)
        }
    }
}
