/*
 * Opens the previous-year papers home from a host activity and checks its sections against a local
 * server: the enrolled exams, the trending exams, and the exam categories with the chosen
 * category's exams. Both tests share one body. With failingFirst, the attempted-papers path
 * answers 500 until the error state shows, and then the retry must bring the sections.
 */
package com.dornerio.tbapp.pyp_submodule

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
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
import testjobs.shownViewReading
import testjobs.startLocalServer

/** The previous year papers home: the student's exams, the trending exams and the exam categories from the server. */
@RunWith(RobolectricTestRunner::class)
class PreviousYearPaperActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theSectionsShowTheServersExams() = showsTheServersExams(failingFirst = false)

    /** The student's attempted papers fail to load: the server-error state shows, and its retry asks again and lists the sections. */
    @Test
    fun afterAServerErrorRetryShowsTheSections() = showsTheServersExams(failingFirst = true)

    private fun showsTheServersExams(failingFirst: Boolean) {
        // A linked map keeps the paths in the listed order; the pass, product and referral paths
        // get a bare success body.
        startLocalServer(server, linkedMapOf(
            "/api/v1/students/previous-year-papers/targets" to """{"data":{"targets":[{"_id":"t1","title":"SSC CGL","superGroupId":"g1",
                "superGroupTitle":"SSC Exams","colorHex":"#000000","studentCount":5,"entityCount":{"count":20},"superGroupInfo":[{"_id":"g1","isPrimary":true,"title":"SSC Exams"}]}]}}""",
            "/api/v1/previous-year-papers/attempted" to """{"data":{"tests":[],"resumableIds":[],"summary":[]}}""",
            "/api/v1/previous-year-papers/trending-exams" to """{"data":{"targets":[{"_id":"t2","properties":{"title":"IBPS PO","logo":""},"stats":{"pypCount":{"count":12}}}]}}""",
            "/api/v1/target-family-details" to """{"data":{"superGroup":[{"_id":"g1","properties":{"title":"SSC Exams"},"stats":{"pypTargetCount":1}}]}}""",
            "/api/v1/previous-year-papers/g1/targets" to """{"data":{"targets":[{"_id":"t3","properties":{"title":"SSC CHSL","logo":""},"stats":{"pypCount":{"count":7}}}]}}""",
            "/api/v2/students/me/pass-details" to """{"success":true}""",
            "/api/v2/products/tbpasses" to """{"success":true}""",
            "/api/v2/students/me/referral-card" to """{"success":true}"""))
        // Read by the dispatcher at each request, so clearing it later lets the next
        // attempted-papers call through.
        var failing = failingFirst
        // Keeps the dispatcher startLocalServer installed, so every request not being failed is
        // answered by it.
        val served = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (failing && request.path!!.startsWith("/api/v1/previous-year-papers/attempted")) MockResponse().setResponseCode(500) else served.dispatch(request)
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PreviousYearPaperActivity.start(host)
        val activity = Robolectric.buildActivity(PreviousYearPaperActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        if (failingFirst) {
            // The error state sits in the page's fragment view, and its ids come from the app
            // module's R.
            val error = activity.fragment.requireView().findViewById<View>(com.dornerio.tbapp.R.id.empty_state_error_container)
            idleUntil { error.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, error.visibility)
            // Cleared before the retry click, so the retried call reaches the served body instead
            // of the 500.
            failing = false
            error.findViewById<View>(com.dornerio.tbapp.R.id.retry).performClick()
        }

        assertTrue(shownViewReading("Previous Year Papers") != null) // the toolbar's title
        val list = activity.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.rv)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Worked: the trending exam t2 has pypCount 12, shown as "12 Prev papers" beside its
        // title.
        assertTrue(rowTexts(list).toString(), rowTexts(list).containsAll(listOf("Your enrolled exams", "Trending exams", "IBPS PO", "12 Prev papers", "Exam categories")))
        // The student's exams, the categories and the selected category's exams are rows of their own lists.
        val rows = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Binds every outer row into a fresh view holder, so nested lists fill even for rows not
        // laid out on screen, then collects each nested list's row texts.
        val inner = (0 until rows.itemCount).flatMap { i ->
            val row = rows.createViewHolder(list, rows.getItemViewType(i)).also { rows.bindViewHolder(it, i) }
            allViews(row.itemView).filterIsInstance<RecyclerView>().flatMap { rowTexts(it) }.toList()
        }
        // Worked: the enrolled exam's entityCount 20 reads "20 PYPs", and category g1's exam t3
        // with pypCount 7 reads "7 Prev papers".
        assertTrue(inner.toString(), inner.containsAll(listOf("SSC CGL", "20 PYPs", "SSC Exams", "SSC CHSL", "7 Prev papers")))
    }
}
