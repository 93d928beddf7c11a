/*
 * Robolectric tests drive the educators screen against a local MockWebServer that answers by
 * request path. Each test starts the screen from the intent a plain activity launches, waits on
 * the fragment's view model until loading ends, then forces a Compose layout and reads the
 * semantics tree. The first test checks the shown texts in order; the second taps the educator
 * card and checks the intent that results.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.educators.garlaNix

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.educators.viewmodels.AllEducatorViewModel
import educators.garlaNix.ui.EducatorsState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import okhttp3.mockwebserver.MockWebServer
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
import testjobs.semanticsNodes
import testjobs.startLocalServer

/** A goal's educators opened from the goal page: the page loads the goal's popular educators and subjects and lists them under the goal's heading; a tapped educator opens their page. */
@RunWith(RobolectricTestRunner::class)
class EducatorsActivityTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own server, and stop shuts
     * it down afterwards.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun aGoalsEducatorsAreListed() {
        // The faculty reply has one pitch marked primary, and the first test expects it as "120
        // Lessons"; the subjects reply supplies the "Subjects" section.
        startLocalServer(server, linkedMapOf(
            "/api/v1/goals/g1/faculty?type=popular" to """{"success":true,"data":{"faculties":[{"_id":"f1","properties":{"name":"Asha Rao",
                "designation":"Maths Lead"},"marketingProperties":{"pitch":[{"count":"120","heading":"Lessons","isPrimary":true}]}}]}}""",
            "/api/v1/faculties/subject?gid=g1" to """{"success":true,"data":{"subjects":[{"subjectId":"sub1","name":"Quant"}]}}"""))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // launch only starts an intent from `from`; the next line takes that intent from the
        // shadow and builds the real activity with it, so the goal's id and title reach the screen
        // as extras.
        EducatorsActivity.launch(from, "g1", "SSC Goal")
        val activity = Robolectric.buildActivity(EducatorsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        // The view model is scoped to the fragment found by its tag; the `!!` fails the test if no
        // fragment has that tag.
        val page = ViewModelProvider(activity.supportFragmentManager.findFragmentByTag("GarlaNixFragment")!!)[AllEducatorViewModel::class.java]
        idleUntil { page.educatorsState.value !is EducatorsState.Loading }
        // If the state is not Data, such as an error, the assertion message prints it.
        assertTrue(page.educatorsState.value.toString(), page.educatorsState.value is EducatorsState.Data) // (a loader left running would never let the looper idle)
        // Compose lays out on draw, which Robolectric never does.
        allViews(activity.window.decorView).filterIsInstance<ViewRootForTest>().single().measureAndLayoutForTest()
        // Idling the main looper after layout lets any work the layout posted run before the tree
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Each node with text yields one string, its texts joined with ", "; nodes without text
        // are dropped.
        val shown = semanticsNodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } }
        // The popular educator with its primary pitch, under the goal's heading and above the subjects.
        assertEquals("Popular Super Teachers, Asha Rao, Maths Lead, 120 Lessons, SSC Goal Super Teachers, Subjects", shown.joinToString())
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun aTappedPopularEducatorOpensTheirPage() {
        startLocalServer(server, linkedMapOf(
            "/api/v1/goals/g1/faculty?type=popular" to """{"success":true,"data":{"faculties":[{"_id":"f1","properties":{"name":"Asha Rao",
                "designation":"Maths Lead"},"marketingProperties":{"pitch":[{"count":"120","heading":"Lessons","isPrimary":true}]}}]}}""",
            "/api/v1/faculties/subject?gid=g1" to """{"success":true,"data":{"subjects":[{"subjectId":"sub1","name":"Quant"}]}}"""))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        EducatorsActivity.launch(from, "g1", "SSC Goal")
        val activity = Robolectric.buildActivity(EducatorsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // The same setup as the first test, reaching a laid-out Data screen before the tap.
        val page = ViewModelProvider(activity.supportFragmentManager.findFragmentByTag("GarlaNixFragment")!!)[AllEducatorViewModel::class.java]
        idleUntil { page.educatorsState.value !is EducatorsState.Loading }
        assertTrue(page.educatorsState.value.toString(), page.educatorsState.value is EducatorsState.Data)
        allViews(activity.window.decorView).filterIsInstance<ViewRootForTest>().single().measureAndLayoutForTest()
        shadowOf(Looper.getMainLooper()).idle()

        // The popular educator's card, tapped.
        semanticsNodes(activity).first { node -> node.config.getOrNull(SemanticsActions.OnClick) != null &&
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Asha Rao" } }.config[SemanticsActions.OnClick].action!!()
        // nextStartedActivity is null when the tap started nothing; the safe calls below keep that
        // from throwing, so assertEquals reports the mismatch.
        val opened = shadowOf(activity).nextStartedActivity
        // The tap reopens EducatorsActivity itself, carrying the goal's id and the educator's id
        // "f1" from the faculty reply.
        assertEquals(listOf(EducatorsActivity::class.java.name, "g1", "f1"),
            listOf(opened?.component?.className, opened?.getStringExtra("goal_id"), opened?.getStringExtra("educatorId")))
    }
}
