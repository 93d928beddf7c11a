package com.dornerio.tbapp.pyp_submodule

import android.content.ContextWrapper
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.goalstate.AppPreferences
import com.dornerio.tbapp.pyp_submodule.pdfviewer.PreviousYearPaperPDFActivity
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.allViews
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.startLocalServer
import testjobs.texts

/**
 * An exam's previous-year papers, opened from an exam card: the years with papers, each listing its papers by name;
 * tapping a paper that is only a PDF opens the PDF viewer, which fetches that paper's files.
 */
@RunWith(RobolectricTestRunner::class)
class IndividualYearWisePaperActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun anExamsPapersAreListedByYearAndAPdfPaperOpens() {
        fun paper(id: String, title: String, test: Boolean) = """{"id":"$id","title":"$title","duration":3600,"questionCount":100,
            "totalMark":200.0,"isFree":true,"isPdfAvailable":true,"isTestAvailable":$test,"languages":["English"],"pdfLanguages":["English"],"pdfId":"r-$id"}"""
        val app = startLocalServer(server, mapOf(
            "/api/v1/target/t1/overview" to """{"success":true,"data":{"overView":{"title":"SSC CGL"}}}""",
            "/api/v1/previous-year-papers/target/t1" to """{"success":true,"data":{"stageFilters":["Tier I"],"canUnlockTest":false,
                "yearFilters":[{"year":2023,"pypCount":2},{"year":2022,"pypCount":4}],
                "yearWiseTests":[{"year":2023,"tests":[${paper("p1", "CGL 2023 Shift 1", true)},${paper("p2", "CGL 2023 Shift 2", false)}]}]}}"""))
        AppPreferences.setMobileVerified("9999999999")
        var opened: Intent? = null
        IndividualYearWisePaperActivity.start(object : ContextWrapper(app) { override fun startActivity(intent: Intent) { opened = intent } }, "t1", "SSC CGL")  // as an exam card does
        val activity = Robolectric.buildActivity(IndividualYearWisePaperActivity::class.java, opened).setup().get()
        val lists = { allViews(activity.window.decorView).filterIsInstance<RecyclerView>().filter { it.adapter?.itemCount ?: 0 > 0 }.toList() }
        idleUntil { lists().size == 2 && "2022" in rowTexts(lists()[0]) && "Tier I" in texts(activity.window.decorView) }

        assertTrue(rowTexts(lists()[0]).toString(), rowTexts(lists()[0]).containsAll(listOf("2023", "2022")))
        val papers = lists()[1]
        assertEquals(listOf("CGL 2023 Shift 1", "CGL 2023 Shift 2"), rowTexts(papers).filter { it.startsWith("CGL") })
        assertTrue("Tier I" in texts(activity.window.decorView))

        papers.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val pdf = shadowOf(activity).nextStartedActivity
        assertEquals(PreviousYearPaperPDFActivity::class.java.name to "r-p2", pdf.component?.className to pdf.getStringExtra("resourceId"))
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
        Robolectric.buildActivity(PreviousYearPaperPDFActivity::class.java, pdf).setup()
        var fetched = false
        idleUntil { fetched = fetched || generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.any { it.path!!.startsWith("/api/v1/resource/r-p2?") }; fetched }
        assertTrue("the viewer fetches the paper's files", fetched)
    }
}
