package com.dornerio.tbapp.onboarding.versionC

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.onboarding2.OnboardingAdapter
import app.goalstate.AppPreferences
import com.google.android.material.chip.Chip
import com.dornerio.tbapp.onboarding.R
import com.dornerio.tbapp.models.onboarding.models.PopularCourse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.dornerio.tbapp.android.DashboardActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.allViews
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.tapOn

/** First start: the student picks a popular exam, continues, the exam is saved as a target and the dashboard opens. */
@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun pickedExamsAreSavedAsTargetsThenTheDashboardOpens() {
        startLocalServer(server, mapOf(
            "/api/v1/students/targets" to """{"success":true,"data":{"targets":[]}}""",
            "/api/v2/target/popular" to """{"data":{"targets":[{"_id":"t7","properties":{"title":"SSC CGL","logo":"l.png","superGroupInfo":[]},"stats":{"studentCount":5}}]}}""",
            "/api/v1/page-suggestion" to """{"success":true,"data":{"pageInfo":{"page":"goalSelectionPage","ids":["goal9"]}}}""",
            "/api/v1/tsg" to """{"success":true,"data":{"superGroup":[]}}"""))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        OnboardingActivity.start(from, true)
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(from).nextStartedActivity).setup().visible().get()

        // The all-exams page lists the popular exams as chips.
        val popular = { allViews(activity.window.decorView).mapNotNull { (it as? RecyclerView)?.adapter as? OnboardingAdapter }
            .flatMap { it.currentList }.filterIsInstance<PopularCourse>().firstOrNull() }
        idleUntil { popular() != null }
        assertEquals(listOf("t7" to "SSC CGL"), popular()!!.target.map { it._id to it.title })

        // The student taps the exam's chip, then continues.
        allViews(activity.window.decorView).first { it is Chip && it.text == "SSC CGL" }.performClick()
        idleUntil { activity.findViewById<View>(R.id.continueCl).isClickable }
        // Continue ignores taps within 600 ms of the clock's start (its double-tap guard), and the fake clock does not move by itself.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // The student taps the button's word, Continue, as shown.
        tapOn(allViews(activity.window.decorView).filterIsInstance<android.widget.TextView>().first { it.text == "Continue" })
        var started: android.content.Intent? = null
        idleUntil { started = shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(DashboardActivity::class.java.name, started!!.component!!.className)
        assertTrue(AppPreferences.isUserOnboardingCompleted())
        val asked = List(server.requestCount) { server.takeRequest() }.filter { it.method == "POST" && it.requestUrl!!.encodedPath() == "/api/v1/students/targets" }
        assertEquals(listOf("t7"), asked.map { it.requestUrl!!.queryParameter("ids") })
    }
}
