package com.dornerio.tbapp.android.ui.activities.pdfViewer

import android.app.Activity
import android.net.Uri
import android.view.View
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import testjobs.idleUntil
import testjobs.shownViewReading
import testjobs.tap
import testjobs.startLocalServer
import testjobs.texts
import java.io.File

/**
 * A course's notes opened after their download: the viewer shows the file under its name and,
 * for a course not bought, the buy bar with the course's price, its old price and the running
 * offer's countdown.
 */
@RunWith(RobolectricTestRunner::class)
class PDFViewerActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aCoursesNotesOfferTheCourseAtItsPrice() {
        val app = startLocalServer(server, linkedMapOf(
            "/api/v2/student-coupons" to """{"success":true,"data":{"coupons":[]}}""",
            "/api/v2_1/products/c1" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"hasPurchased":false,
               "offers":{"_id":"of1","offerStartTime":"2025-12-20T00:00:00Z","offerEndTime":"2026-01-03T00:00:00Z"},
               "product":{"_id":"c1","titles":"Algebra Course","cost":3999,"oldCost":4999,"isFree":false,"quantity":100,"numPurchased":10,"costUpfront":true,
               "classProperties":{"classType":{"type":"Live","classFrom":"2026-02-01T00:00:00Z","classTill":"2026-05-01T00:00:00Z"}}}}}"""))
        val pdf = File(app.cacheDir, "notes.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // As a select course's notes download opens the downloaded file.
        PDFViewerActivity.start(host, pdf.absolutePath, "Algebra notes", Uri.fromFile(pdf), true, "c1", "Algebra Course", true, "", "", false)
        val screen = Robolectric.buildActivity(PDFViewerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        val bar = screen.binding.buyCourseInclude
        idleUntil { bar.newCostTv.text.isNotEmpty() }
        assertTrue(texts(screen.window.decorView).contains("Algebra notes"))
        assertEquals("₹3999" to "₹ 4999", bar.newCostTv.text.toString() to bar.oldCostTv.text.toString())
        assertEquals(View.VISIBLE to View.VISIBLE, screen.binding.bottomLayout.visibility to bar.root.visibility)
        assertEquals(View.VISIBLE, bar.courseInfoHatInclude.offerTimeTv.visibility)
        val paths = (0 until server.requestCount).map { server.takeRequest().path!! }
        assertTrue(paths.toString(), paths.any { it.startsWith("/api/v2_1/products/c1?") })
    }

    /**
     * On a phone-sized screen: notes opened from the downloads show the PDF alone, with no coupon or price to buy
     * under it; a bought course's notes show only the way back to the course, whose tap opens the bought course.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun downloadedNotesShowNoBuyBarAndABoughtCoursesNotesLeadToTheCourse() {
        val app = startLocalServer(server, linkedMapOf(
            "/api/v2/student-coupons" to """{"success":true,"data":{"coupons":[]}}""",
            "/api/v2_1/products/c1" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"hasPurchased":true,
               "product":{"_id":"c1","titles":"Algebra Course","cost":3999,"oldCost":4999,"isFree":false,"quantity":100,"numPurchased":10,"costUpfront":true,
               "classProperties":{"classType":{"type":"Live","classFrom":"2026-02-01T00:00:00Z","classTill":"2026-05-01T00:00:00Z"}}}}}"""))
        val pdf = File(app.cacheDir, "notes.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // As the downloads page opens a downloaded file.
        PDFViewerActivity.start(host, pdf.absolutePath, "Algebra notes", Uri.fromFile(pdf), false, "", "", false, "", "", false)
        val downloaded = Robolectric.buildActivity(PDFViewerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idleUntil { shownViewReading("Algebra notes") != null }
        assertEquals(listOf(null, null), listOf("Apply coupon", "Buy course").map(::shownViewReading))
        assertEquals("no bar under the PDF", false, downloaded.binding.bottomLayout.isShown)

        // As a bought select course's notes download opens the downloaded file.
        PDFViewerActivity.start(host, pdf.absolutePath, "Algebra notes", Uri.fromFile(pdf), true, "c1", "Algebra Course", true, "", "", false)
        val bought = Robolectric.buildActivity(PDFViewerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idleUntil { shownViewReading("Go to course") != null }
        assertEquals(listOf(null, null), listOf("Apply coupon", "Buy course").map(::shownViewReading))
        tap("Go to course")
        assertEquals(SelvoLiaActivity::class.java.name, shadowOf(bought).nextStartedActivity?.component?.className)
    }
}
