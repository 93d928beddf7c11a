package educator.page

import android.app.Activity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dornerio.tbapp.tb_super.ui.course.miveRo.DalteViaActivity
import com.dornerio.tbapp.tb_super.ui.fragments.educators.garlaNix.EducatorsActivity
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testjobs.allViews
import testjobs.idleUntil
import testjobs.semanticsNodes
import testjobs.startLocalServer

/** One educator's page, opened as a tap on an educator of a goal's list opens it: the profile, the educator's courses and the students' reviews. */
@RunWith(RobolectricTestRunner::class)
class IndividualEducatorFragmentTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    @Config(qualifiers = "h2000dp") // the page's lazy list composes only the rows on screen
    fun anEducatorsPageShowsTheirProfileCoursesAndReviews() {
        startLocalServer(server, linkedMapOf(
            "/api/v1/faculties/f1?" to """{"success":true,"data":{"faculty":{"_id":"f1","properties":{"name":"Asha Rao","designation":"Maths Lead"},
                "marketingProperties":{"review":[{"review":"Clear and patient","name":"Ravi","rating":5}]}}}}""",
            "/api/v2.1/classes?educatorId=f1&goalIds=g1&skip=0" to """{"success":true,"data":{"classes":[{"_id":"c1","titles":"Algebra Batch",
                "classInfo":{"classFeature":{"features":[{"type":"Video","count":40}]}}}]}}""",
            "/api/v1/goals/g1?" to """{"success":true,"data":{"goal":{"_id":"g1","properties":{"title":"SSC Goal"}}}}"""))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        EducatorsActivity.launch(from, "g1", "", "f1", "ZalteTia All Educators") // as the goal's educator list does on a tap
        val activity = Robolectric.buildActivity(EducatorsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val page = activity.supportFragmentManager.findFragmentByTag("IndividualEducatorFragment") as IndividualEducatorFragment
        idleUntil { page.educatorViewModel.uiState.value.uiComponents != null }
        // Compose lays out on draw, which Robolectric never does; the looper is not run again after it,
        // as the page's callback card runs an endless animation.
        allViews(activity.window.decorView).filterIsInstance<ViewRootForTest>().single().measureAndLayoutForTest()
        val nodes = semanticsNodes(activity)
        val shown = nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } }
        // The profile with the goal, the course card with its video count, then the review.
        val expected = listOf("Asha Rao", "Maths Lead, SSC Goal", "Follow", "Courses by Asha Rao sir", "Algebra Batch, 40+, Videos", "5.0", "Clear and patient", "Ravi")
        assertEquals(shown.joinToString(" | "), expected, shown.filter { it in expected })

        nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.first()?.text == "Algebra Batch" }.config[SemanticsActions.OnClick].action!!()
        val course = shadowOf(activity).nextStartedActivity
        assertEquals(DalteViaActivity::class.java.name, course.component?.className)
        assertEquals(listOf("c1", "g1"), listOf(course.getStringExtra("COURSE_ID"), course.getStringExtra("GOAL_ID")))
    }
}
