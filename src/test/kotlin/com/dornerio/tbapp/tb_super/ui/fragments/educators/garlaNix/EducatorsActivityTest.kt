package com.dornerio.tbapp.tb_super.ui.fragments.educators.garlaNix

import android.app.Activity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.allViews
import testjobs.idleUntil
import testjobs.semanticsNodes
import testjobs.startLocalServer

/** A goal's educators opened from the goal page: the page loads the goal's popular educators and subjects and lists them under the goal's heading. */
@RunWith(RobolectricTestRunner::class)
class EducatorsActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun aGoalsEducatorsAreListed() {
        startLocalServer(server, linkedMapOf(
            "/api/v1/goals/g1/faculty?type=popular" to """{"success":true,"data":{"faculties":[{"_id":"f1","properties":{"name":"Asha Rao",
                "designation":"Maths Lead"},"marketingProperties":{"pitch":[{"count":"120","heading":"Lessons","isPrimary":true}]}}]}}""",
            "/api/v1/faculties/subject?gid=g1" to """{"success":true,"data":{"subjects":[{"subjectId":"sub1","name":"Quant"}]}}"""))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        EducatorsActivity.launch(from, "g1", "SSC Goal")
        val activity = Robolectric.buildActivity(EducatorsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        // Compose lays out on draw, which Robolectric never does: measure and lay out before each read.
        val shown = { allViews(activity.window.decorView).filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }
            semanticsNodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } } }
        idleUntil { shown().any { "Asha Rao" in it } }
        println("SHOWN " + shown())
        assertTrue(shown().toString(), "SSC Goal Super Teachers" in shown())
        assertTrue(shown().toString(), shown().any { "Asha Rao" in it })
    }
}
