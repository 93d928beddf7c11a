/*
 * Checks that the BelsaNix screen, started for exam "e1", lists the recommended quizzes the server
 * returns and asks for them with that exam as the targets filter. The local server answers both
 * the live-quizzes and quizzes paths, and remote config is wired up before the screen starts. The
 * test waits until both replies have reached the list and checks the quiz title. It then reads
 * back the recorded requests to find the quizzes call.
 */
package com.dornerio.tbapp.android.ui.activities.exam.fragments.quizzes

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.analytics.AnalyticsSetup
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.rowTexts
import java.util.concurrent.TimeUnit

/** An exam's quizzes, opened from the exam's quizzes card: the quizzes asked for that exam are listed. */
@RunWith(RobolectricTestRunner::class)
class BelsaNixActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theExamsQuizzesAreListed() {
        // The live-quizzes reply has an empty data object, so the "Algebra quiz" row can only come
        // from the quizzes reply.
        startLocalServer(server, linkedMapOf(
            "/api/v2/live-quizzes/recommended" to """{"curTime":"2026-12-01T10:00:00Z","success":true,"data":{}}""",
            "/api/v2/quizzes/recommended" to """{"curTime":"2026-12-01T10:00:00Z","data":{"quizzes":[
                {"_id":"q1","title":"Algebra quiz","availFrom":"2026-11-30T00:00:00Z","startTime":"2026-11-30T00:00:00Z","endTime":"2030-01-01T00:00:00Z","availTill":"2030-01-01T00:00:00Z","isFree":true,"status":""}]}}"""))
        // AnalyticsSetup and RemoteConfigManager are both pointed at the same FirebaseRemoteConfig
        // instance before the screen is built.
        AnalyticsSetup.remoteConfig = FirebaseRemoteConfig.getInstance()
        RemoteConfigManager.getInstance().remoteConfig = AnalyticsSetup.remoteConfig
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        BelsaNixActivity.start(host, "e1", "Exam One", false)

        val screen = Robolectric.buildActivity(BelsaNixActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // A lambda rather than a value: on each call it looks up the first RecyclerView that has
        // an adapter set, because at the start of the wait that view may not exist or may not be
        // bound yet.
        val list = { testjobs.allViews(screen.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { it.adapter != null } }
        // This reads as (itemCount ?: 0) >= 4, because Elvis binds tighter than >=. The in-check
        // runs only once that holds, so list()!! is never reached while the list is missing.
        idleUntil { list()?.adapter?.itemCount ?: 0 >= 4 && "Algebra quiz" in rowTexts(list()!!) } // the live quizzes and the quizzes come in two replies
        val rows = rowTexts(list()!!)
        assertTrue(rows.toString(), "Algebra quiz" in rows)
        // Drains recorded requests with a zero wait. generateSequence stops at the first null, so
        // first throws if no quizzes request was recorded. startsWith is used because the path
        // includes the query string.
        val quizzes = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.first { it.path!!.startsWith("/api/v2/quizzes/recommended") }
        // The exam id passed to start comes back as the targets query parameter.
        assertEquals("e1", quizzes.requestUrl!!.queryParameter("targets"))
    }
}
