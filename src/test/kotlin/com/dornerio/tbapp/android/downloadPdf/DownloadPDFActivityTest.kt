/*
 * Drives the selection-proof download: openSelectionProof starts from a bare host activity, and
 * the intent it fires builds DownloadPDFActivity. The local server answers the course lookup with
 * a selectionProof URL and accepts the download report. requestsUntil waits for both a queued
 * download and the report call. The queued request's source, its destination and the course
 * request's __projection parameter are then checked.
 */
package com.dornerio.tbapp.android.downloadPdf

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import org.json.JSONObject
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.requestsUntil
import testjobs.startLocalServer

/**
 * A course's selection list, opened with storage permission granted: the course is fetched, the
 * download reported, and the selection PDF queued with the download manager under its title.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadPDFActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theSelectionPdfIsQueuedUnderItsTitle() {
        val app = startLocalServer(server, mapOf(
            "/api/v2_1/products/c1" to """{"success":true,"data":{"product":{"_id":"c1","titles":"Bank PO",
                "classProperties":{"selectionProof":{"url":"https://files.example/bank-po-selections.pdf"}}}}}""",
            "/api/v1/download-curriculum/c1" to """{"success":true}"""))
        // Storage permission is granted on the application's shadow before the screen is built, so
        // the screen starts with it already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DownloadPDFActivity.openSelectionProof("c1", "Bank PO", from, true)
        Robolectric.buildActivity(DownloadPDFActivity::class.java, shadowOf(from).nextStartedActivity).setup()

        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // Waiting on both conditions at once makes sure that neither the download queueing nor the
        // report call can race past the assertions; the requests taken so far are returned.
        val requests = requestsUntil(server) { taken -> downloads.requestCount > 0 && taken.any { it.path!!.startsWith("/api/v1/download-curriculum/c1") } }
        val queued = shadowOf(downloads.getRequest(0))
        queued.setStatus(DownloadManager.STATUS_SUCCESSFUL) // ends the screen's progress polling
        assertEquals("https://files.example/bank-po-selections.pdf", queued.uri.toString())
        // The title "Bank PO" has its space replaced by an underscore, giving
        // Selection_List_PDF_Bank_PO under the Download folder.
        assertTrue(queued.destination.toString(), queued.destination.path!!.endsWith("/Download/Selection_List_PDF_Bank_PO"))
        // The course lookup is picked out by exact path, because other calls can reach the same
        // server.
        val course = requests.first { it.requestUrl!!.encodedPath() == "/api/v2_1/products/c1" }
        // strict: an unclosed brace throws
        assertTrue(JSONObject(course.requestUrl!!.queryParameter("__projection")!!).has("product"))
    }
}
