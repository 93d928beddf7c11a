package com.dornerio.tbapp.tb_super.ui.fragments.courses.allCourses

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.tb_super.ui.course.miveRo.DalteViaActivity
import courses.allcourses.GoalAllCoursesViewModel
import obredex.allcourses.AllCoursesState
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
import testjobs.semanticsNodes
import testjobs.startLocalServer

/** A goal's all-courses page: its class tags show as chips, and the first tag's courses load under them. */
@RunWith(RobolectricTestRunner::class)
class AllCoursesActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    private fun open(start: (Activity) -> Unit): AllCoursesActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(from)
        return Robolectric.buildActivity(AllCoursesActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    /** The page's texts (Compose lays out on draw, which Robolectric never does). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun shown(activity: Activity): List<String> {
        allViews(activity.window.decorView).filterIsInstance<ViewRootForTest>().single().measureAndLayoutForTest()
        shadowOf(Looper.getMainLooper()).idle()
        return semanticsNodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } }
    }

    @Test
    fun thePageShowsTheGoalsTagsAndTheFirstTagsCourses() {
        startLocalServer(server, linkedMapOf(
            "/api/v1/goals/g1/tag-stats" to """{"success":true,"data":{"classes":[{"count":1,"_id":"t1","titles":"Quant"},{"count":1,"_id":"t2","titles":"Reasoning"}]}}""",
            "/api/v2.1/classes?customTagIds=t1&goalIds=g1" to """{"success":true,"data":{"classes":[{"_id":"c1","titles":"Arithmetic Foundation","courseLogo":"c.png",
                "classProperties":{"instructors":[{"name":"Asha"}],"languagesTags":[{"title":"Hindi"}]}}]}}""",
            "/api/v2.1/classes?customTagIds=t2&goalIds=g1" to """{"success":true,"data":{"classes":[{"_id":"c2","titles":"Puzzles Batch","classProperties":{}}]}}"""))
        // As the landing page's "all courses" link does: the goal, its title, its section images and the courses section's id.
        val activity = open { AllCoursesActivity.start(it, "g1", "SSC Goal", "", "", "sec1", "ZalteTia Landing Page") }

        val page = ViewModelProvider(activity.supportFragmentManager.findFragmentByTag("AllCoursesFragment")!!)[GoalAllCoursesViewModel::class.java]
        idleUntil { page.uiState.value !is AllCoursesState.Loading }
        assertTrue(page.uiState.value.toString(), page.uiState.value is AllCoursesState.Success)
        // The loaded page's pager asks for the first tag's courses.
        idleUntil { shown(activity).any { it.startsWith("Arithmetic Foundation") } } // (the page keeps the courses elsewhere: allCoursesStateFlow's stay null)
        // The tag chips, then the course card (read as one: its name, faculty and language, video count).
        assertEquals(listOf("Quant", "Reasoning", "Arithmetic Foundation, Asha • Hindi, 0+, Videos", "SSC Goal Courses", "Subjects"), shown(activity))
        // The first tag's chip is the selected one.
        assertEquals(listOf("Quant"), semanticsNodes(activity).filter { it.config.getOrNull(SemanticsProperties.Selected) == true }
            .map { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } })
        // Tapping the course card opens that course's page for this goal.
        semanticsNodes(activity).single { it.config.getOrNull(SemanticsProperties.Text)?.joinToString()?.startsWith("Arithmetic") == true }
            .config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!()
        val course = shadowOf(activity).nextStartedActivity
        assertEquals(listOf(DalteViaActivity::class.java.name, "c1", "g1", "ZalteTia All Courses"),
            listOf(course.component?.className) + listOf("COURSE_ID", "GOAL_ID", "FROM").map { course.getStringExtra(it) })

        // Tapping the second tag's chip selects it and shows its courses.
        semanticsNodes(activity).single { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Reasoning" }
            .config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!()
        idleUntil { shown(activity).any { it.startsWith("Puzzles Batch") } }
        assertEquals(listOf("Quant", "Reasoning", "Puzzles Batch, 0+, Videos", "SSC Goal Courses", "Subjects"), shown(activity))
        assertEquals(listOf("Reasoning"), semanticsNodes(activity).filter { it.config.getOrNull(SemanticsProperties.Selected) == true }
            .map { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } })
    }

    @Test
    fun aLinkWithTheGoalsIdAloneFetchesItsTitleAndAFailedFetchStillLoadsThePage() {
        val tags = """{"success":true,"data":{"classes":[{"count":1,"_id":"t1","titles":"Quant"}]}}"""
        startLocalServer(server, linkedMapOf("/api/v1/goals/g1/tag-stats" to tags,
            "/api/v1/goals/g1?__projection=%7B%22goal%22%3A%20%7B%22properties%22%3A%7B%22title%22" to """{"success":true,"data":{"goal":{"_id":"g1","properties":{"title":"SSC Goal"}}}}"""))
        // As a channel link does: the goal's id alone, so the page fetches the goal's title.
        val linked = { open { AllCoursesActivity.start(it, "g1", "", "", "", "") }.also { idleUntil { "Quant" in shown(it) } } }
        assertEquals(listOf("Quant", "SSC Goal Courses", "Subjects"), shown(linked()))
        // The title call fails: the page still loads, without the title.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.startsWith("/api/v1/goals/g1/tag-stats")) MockResponse().setBody(tags) else MockResponse().setResponseCode(500)
        }
        assertEquals(listOf("Quant", " Courses", "Subjects"), shown(linked()))
    }
}
