/*
 * Tests DoubtsRepo.getDashBoardDoubts, a suspend call run through runBlocking that turns one
 * server reply into cards. Setup sits inside the test rather than in a @Before method, in the same
 * order as the other repository tests. The assertions trace reply fields to card fields. Whether
 * the stored student wrote a doubt decides delete versus report, liked becomes upvoted, and the
 * subject and chapter tags are joined into one capitalised line.
 */
package com.dornerio.tbapp.repo.repositories

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.test.core.app.ApplicationProvider
import app.firebase3.FirebaseHolder
import app.goalstate.AppPreferences
import com.dornerio.tbapp.network.ApiClient
import com.dornerio.tbapp.models.misc.Student
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import video.player.AppContextHolder

/**
 * The doubts on the dashboard: the repository asks the server (a local one, chosen through the debug
 * build's endpoint setting) for the global doubts of the dashboard screen and turns each into a card.
 */
@RunWith(RobolectricTestRunner::class)
class DoubtsRepoTest {
    /**
     * A fresh server for each test instance, shut down in stop.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun dashboardDoubtsBecomeCardsThatOnlyTheirAuthorMayDelete() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        AppContextHolder.initialize(app)
        AppPreferences.init(app)
        FirebaseHolder.init(app)
        AppPreferences.saveStudent(Gson().fromJson("""{"_id":"s1","tbToken":"token-1","tokenExpiry":3600,"isPaidUser":false,"referral":{"id":"R1","coins":0}}""", Student::class.java))
        server.start()
        AppPreferences.setSelectedApiEndPoints(server.url("").toString().trimEnd('/'))
        ApiClient.resetInstance()
        // d1 is by s1, the stored student, and has a chapter tag and a subject tag. d2 is by s2,
        // has no tags and no liked field.
        server.enqueue(MockResponse().setBody("""{"success":true,"data":{"doubts":[
            {"id":"d1","on":"2026-12-01T10:00:00Z","liked":true,"requiresReview":false,"user":{"id":"s1","name":"Me"},
             "tags":[{"id":"c1","name":"algebra","type":"chapter"},{"id":"m1","name":"maths","type":"subject"}]},
            {"id":"d2","on":"2026-12-01T10:00:00Z","requiresReview":false,"user":{"id":"s2","name":"Other"},"tags":[]}]}}"""))

        val cards = runBlocking { DoubtsRepo().getDashBoardDoubts("goal", "g1") }

        // The cards keep the server's order.
        assertEquals(listOf("d1", "d2"), cards.map { it.id })
        assertTrue(cards[0].canBeDeleted)
        assertFalse(cards[0].canBeReported)
        // Comparing with true also fails if upvoted is null.
        assertEquals(true, cards[0].upvoted)
        // Worked example: the chapter algebra and the subject maths give "Maths > Algebra". The
        // subject comes first and each name is capitalised, even though the chapter tag comes
        // first in the reply.
        assertEquals("Maths > Algebra", cards[0].tags)
        // dorlaVia takes the subject tag's id, m1, not the chapter's c1.
        assertEquals("m1", cards[0].dorlaVia?.id)
        // d2 was written by s2, not the stored student s1, so its card can be reported but not
        // deleted.
        assertFalse(cards[1].canBeDeleted)
        assertTrue(cards[1].canBeReported)
        val path = server.takeRequest().path!!
        // Paging starts at skip 0 with limit 5. Only the start and the end of the query are
        // checked, so any parameters in between are free.
        assertTrue(path, path.startsWith("/api/v2/doubts/global?entityType=goal&entityId=g1&skip=0&limit=5"))
        assertTrue(path, path.endsWith("screen=dashboard&language=English"))
    }
}
