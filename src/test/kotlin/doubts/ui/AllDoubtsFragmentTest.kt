package doubts.ui

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.doubt.doubt.DoubtsActivity
import com.dornerio.tbapp.models.bundles.activities.DoubtsBundle
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.models.misc.DorlaVia
import com.google.android.material.chip.Chip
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
import testjobs.startLocalServer

/**
 * A student opens a goal's doubts and taps the Physics chip of the subject filter: the list is
 * fetched again with that subject in its tag filter and shows only the server's Physics doubts.
 */
@RunWith(RobolectricTestRunner::class)
class AllDoubtsFragmentTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aSubjectChipShowsOnlyThatSubjectsDoubts() {
        fun doubt(id: String, text: String) = """{"id":"$id","entityId":"g1","entityType":"goal","on":"2026-12-09T10:00:00Z",
            "details":{"text":"$text"},"answersCount":0,"requiresReview":false,"user":{"id":"s2","name":"Asha"},"tags":[]}"""
        val maths = doubt("d1", "Why is 0! equal to 1?")
        val physics = doubt("d2", "What is inertia?")
        startLocalServer(server, mapOf(
            "/api/v1/doubt-tags/filter" to """{"success":true,"data":{"tags":[{"id":"m1","title":"Maths","type":"subject","children":[]},
                {"id":"p1","title":"Physics","type":"subject","children":[]}]}}""",
            "/api/v2/doubt/g1/subjects" to """{"success":true,"data":{"subjects":[]}}"""))
        val answers = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.startsWith("/api/v2/doubts/global")) MockResponse().setBody("""{"success":true,"data":{"doubts":[
                    ${if ("p1" in request.requestUrl!!.queryParameter("tagFilter")!!) physics else "$maths,$physics"}]}}""")
                else answers.dispatch(request)
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // As the goal page's Doubts shortcut opens it (through the doubt module's route).
        DoubtsActivity.start(host, DoubtsBundle("g1", "goal"), DoubtsOnAnalysisResultInformation(DorlaVia(), ""))
        val screen = Robolectric.buildActivity(DoubtsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        fun list() = allViews(screen.window.decorView).first { it.id == R.id.all_doubts_rv && it.isShown } as RecyclerView
        fun chip(name: String) = allViews(list().parent as View).filterIsInstance<Chip>().firstOrNull { it.text.toString() == name }
        idleUntil { chip("Physics") != null && (list().adapter?.itemCount ?: 0) == 2 }
        assertTrue(rowTexts(list()).toString(), rowTexts(list()).containsAll(listOf("Why is 0! equal to 1?", "What is inertia?")))

        chip("Physics")!!.performClick()
        idleUntil { (list().adapter?.itemCount ?: 0) == 1 }

        val rows = rowTexts(list())
        assertTrue(rows.toString(), "What is inertia?" in rows && "Why is 0! equal to 1?" !in rows)
        val lastList = generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }
            .filter { it.path!!.startsWith("/api/v2/doubts/global") }.last()
        assertEquals("""[{"id":"p1","type":"subject","children":[]}]""", lastList.requestUrl!!.queryParameter("tagFilter"))
    }
}
