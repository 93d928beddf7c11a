/*
 * Opens the onboarding activity against a local MockWebServer whose popular-exams endpoint answers
 * 500 until an AtomicBoolean is set, so the all-exams page first shows its error panel. The test
 * then sets the flag, clicks the panel's retry button and checks that the adapter's list gains the
 * popular course while the panel hides. The flag is the only state the dispatcher and the test
 * body share: the dispatcher reads it on the server's thread and the test sets it. It must be set
 * before the click so that the retried request is served the body.
 */
package onboarding.exams

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.onboarding2.OnboardingAdapter
import com.dornerio.tbapp.models.onboarding.models.PopularCourse
import com.dornerio.tbapp.onboarding.versionC.OnboardingActivity
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/** Onboarding (as the router opens it) when the exam list fails to load: the error panel shows, and its retry loads the popular exams. */
@RunWith(RobolectricTestRunner::class)
class AllExamsRetryTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aFailedExamListOffersARetryThatLoadsIt() {
        val answers = mapOf(
            "/api/v1/students/targets" to """{"success":true,"data":{"targets":[]}}""",
            "/api/v2/target/popular" to """{"data":{"targets":[{"_id":"t7","properties":{"title":"SSC CGL","logo":"l.png","superGroupInfo":[]},"stats":{"studentCount":5}}]}}""",
            "/api/v1/tsg" to """{"success":true,"data":{"superGroup":[]}}""")
        val app = startLocalServer(server, emptyMap())
        val up = AtomicBoolean(false)
        // Assigned after startLocalServer returns, so this dispatcher answers every request the
        // activity makes from here on.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (!up.get() && request.path!!.startsWith("/api/v2/target/popular")) return MockResponse().setResponseCode(500)
                // Keys are matched as path prefixes, so a query string after the path still hits;
                // a path with no matching key gets 404.
                return answers.entries.firstOrNull { request.path!!.startsWith(it.key) }?.let { MockResponse().setBody(it.value) }
                    ?: MockResponse().setResponseCode(404)
            }
        }
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, Intent(app, OnboardingActivity::class.java)).setup().get()
        // The all-exams page is one level down, a child fragment of the activity's fragments; null
        // until it is attached.
        fun page() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<AllExamsFragment>().firstOrNull()
        fun error() = page()?.view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
        idleUntil { error()?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error()?.visibility)

        up.set(true)
        error()!!.findViewById<View>(com.dornerio.tbapp.ui.R.id.retry).performClick()
        // Before the adapter is set, the safe cast yields null and the list is empty, so the wait
        // keeps polling.
        fun popular() = ((page()?.binding?.list?.adapter as? OnboardingAdapter)?.currentList ?: emptyList<Any>()).filterIsInstance<PopularCourse>().firstOrNull()
        idleUntil { popular() != null }
        assertEquals(listOf("SSC CGL"), popular()?.target?.map { it.title })
        assertEquals(View.GONE, error()?.visibility)
    }
}
