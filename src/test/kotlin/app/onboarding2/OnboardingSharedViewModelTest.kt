/*
 * Runs the onboarding shared view model against a MockWebServer that serves the student's targets
 * and a page suggestion. A fetch fills enrolledExams with OnboardingTarget items built from each
 * target's id, title and super group info. updateTargets then adds the new choice, deletes the
 * dropped one and asks for a page suggestion, whose id and page end up in AppPreferences. The
 * delete can only name t1 because t1 came from the earlier fetch, so each test waits for the
 * enrolled list before updating.
 */
package app.onboarding2

import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.exam.examSelection.PostTargetAddDeleteResponse
import com.dornerio.tbapp.network.RequestResult
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import targets.OnboardingTarget
import testjobs.idleUntil
import testjobs.startLocalServer

/** Choosing exams in onboarding: the enrolled exam is shown, a new choice is added and the dropped one removed, and the suggested goal is kept. */
@RunWith(RobolectricTestRunner::class)
class OnboardingSharedViewModelTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theNewExamChoiceReplacesTheEnrolledOne() {
        val app = startLocalServer(server, mapOf(
            "/api/v1/students/targets" to """{"success":true,"data":{"targets":[{"_id":"t1","title":"SSC CGL","superGroupId":"","superGroupTitle":"",
                "colorHex":"#fff","studentCount":0,"superGroupInfo":[{"_id":"sg1","isPrimary":true,"title":"SSC"}]}]}}""",
            "/api/v1/page-suggestion" to """{"success":true,"data":{"pageInfo":{"page":"goalSelectionPage","ids":["goal9"]}}}"""))
        val viewModel = OnboardingSharedViewModel(app.resources)

        viewModel.fetchEnrolledTargets()
        idleUntil { viewModel.enrolledExams.value != null }
        val enrolled = viewModel.enrolledExams.value!!.single() as OnboardingTarget
        assertEquals(listOf("t1", "SSC CGL", "sg1"), listOf(enrolled.id, enrolled.name, enrolled.superGroups!!.single().id))

        viewModel.updateTargets(arrayListOf("t2"))
        idleUntil { viewModel.targetUpdateResult.value is RequestResult.Success }

        val result = (viewModel.targetUpdateResult.value as RequestResult.Success<*>).data as PostTargetAddDeleteResponse
        assertTrue(result.addResponse!!.success!! && result.deleteResponse!!.success!!)
        assertEquals("goal9", AppPreferences.getSelectedGoalId())
        assertEquals("goalSelectionPage", AppPreferences.getDashboardPageSuggestion())
        // The first recorded request is the fetch of enrolled targets, sent with a __projection
        // query whose value is not checked.
        assertTrue(server.takeRequest().path!!.startsWith("/api/v1/students/targets?__projection="))
        // The remaining three must come in this order: add t2, delete t1, then the suggestion. The
        // suggestion's URL has no ids parameter, so queryParameter gives null and its string ends
        // in "null".
        assertEquals(listOf("POST /api/v1/students/targets t2", "DELETE /api/v1/students/targets t1", "GET /api/v1/page-suggestion null"),
            List(3) { server.takeRequest().let { "${it.method} ${it.requestUrl!!.encodedPath()} ${it.requestUrl!!.queryParameter("ids")}" } })
    }

    /** The enrolled exams fetched again (the screen reloaded): the dropped exam is still removed once. */
    @Test
    fun anExamDroppedAfterASecondFetchIsRemovedOnce() {
        val app = startLocalServer(server, mapOf(
            "/api/v1/students/targets" to """{"success":true,"data":{"targets":[{"_id":"t1","title":"SSC CGL","superGroupId":"","superGroupTitle":"",
                "colorHex":"#fff","studentCount":0,"superGroupInfo":[{"_id":"sg1","isPrimary":true,"title":"SSC"}]}]}}""",
            "/api/v1/page-suggestion" to """{"success":true,"data":{"pageInfo":{"page":"goalSelectionPage","ids":["goal9"]}}}"""))
        val viewModel = OnboardingSharedViewModel(app.resources)
        repeat(2) {
            // Resetting the value to null before each fetch makes the wait below see the new
            // answer. Without it, the second wait would pass at once on the first fetch's list.
            viewModel.enrolledExams.value = null
            viewModel.fetchEnrolledTargets()
            idleUntil { viewModel.enrolledExams.value != null }
        }

        viewModel.updateTargets(arrayListOf("t2"))
        idleUntil { viewModel.targetUpdateResult.value is RequestResult.Success }

        val asked = List(server.requestCount) { server.takeRequest() }
        // Every recorded request is taken and only the DELETEs kept. The single expected "t1"
        // fails if the second fetch makes the update send two DELETEs, or one whose ids differ
        // from "t1".
        assertEquals(listOf("t1"), asked.filter { it.method == "DELETE" }.map { it.requestUrl!!.queryParameter("ids") })
    }
}
