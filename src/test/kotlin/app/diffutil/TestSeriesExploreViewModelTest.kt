/*
 * The test saves a paid student to the preferences, serves a referral card and an empty pass list,
 * and has the explore view model fetch the page. Once the result leaves Loading, it must be a
 * Success whose list holds exactly one ReferralCardResponse with the served heading. The @After
 * method stores an unpaid copy of the same student, so the next test does not start out paid.
 */
package app.diffutil

import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.network.RequestResult
import com.google.gson.Gson
import exam.screen.repo.ExploreTestSeriesRepo
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/**
 * The test series explore page: a paid student is shown the referral card the server sends (its id
 * under "_id", the name the post-payment card's projection asks for).
 */
@RunWith(RobolectricTestRunner::class)
class TestSeriesExploreViewModelTest {
    private val server = MockWebServer()
    private val student = """{"_id":"s1","tbToken":"token-1","tokenExpiry":3600,"isPaidUser":true,"referral":{"id":"R1","coins":0}}"""

    @After
    fun stop() {
        server.shutdown()
        AppPreferences.saveStudent(Gson().fromJson(student.replace("true", "false"), Student::class.java)) // the preferences outlive the test
    }

    @Test
    fun aPaidStudentIsShownTheReferralCard() {
        val app = startLocalServer(server, mapOf(
            "/api/v2/students/me/referral-card" to """{"success":true,"data":{"card":{"_id":"card1","heading":"Invite your friends"}}}""",
            "/api/v2/products/tbpasses" to """{"success":true,"data":{"tbPasses":[]}}""",
            "/" to """{"success":true,"curTime":"2026-12-01T10:00:00Z"}"""))
        AppPreferences.saveStudent(Gson().fromJson(student, Student::class.java))
        val viewModel = TestSeriesExploreViewModel(ExploreTestSeriesRepo(app.resources))

        viewModel.fetchExploreTestSeries()
        // Polls until the result is anything but Loading, failure included, so the assertion below
        // can report it.
        idleUntil { viewModel.getExploreResult().value !is RequestResult.Loading }

        val result = viewModel.getExploreResult().value
        // The message passed to the assertion is the result itself, so a failed fetch shows what
        // came back.
        assertTrue(result.toString(), result is RequestResult.Success)
        // The data is a list of mixed items. single() fails if the referral card is missing or
        // appears twice.
        val card = ((result as RequestResult.Success).data as List<*>).filterIsInstance<ReferralCardResponse>().single()
        assertEquals("Invite your friends", card.data?.card?.heading)
    }
}
