/*
 * Calls SavedVideosRepo.getVideoListData directly against a local server with one queued response,
 * then checks the rows it returns and the request path. Before each test, the @Before method
 * prepares the app singletons, a saved student and the endpoint, all ahead of any request. The one
 * enqueued response answers the repo's single request.
 */
package repository.savedvideos

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.test.core.app.ApplicationProvider
import app.firebase3.FirebaseHolder
import app.goalstate.AppPreferences
import com.dornerio.tbapp.analytics.AnalyticsSetup
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.savedItems.SavedItemDateTitle
import com.dornerio.tbapp.network.ApiClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import video.player.AppContextHolder

/**
 * A subject's saved videos, filtered by chapters: one page from the server becomes a month
 * header and one row per video.
 */
@RunWith(RobolectricTestRunner::class)
class SavedVideosRepoTest {
    private val server = MockWebServer()

    /**
     * Preferences and holders are initialised before the student is saved; the server starts
     * before its URL becomes the endpoint, and the client is reset last.
     */
    @Before
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        AppContextHolder.initialize(app)
        AppPreferences.init(app)
        FirebaseHolder.init(app)
        AnalyticsSetup.remoteConfig = FirebaseRemoteConfig.getInstance()
        AppPreferences.saveStudent(Gson().fromJson("""{"_id":"s1","tbToken":"token-1","tokenExpiry":3600,"isPaidUser":false,"referral":{"id":"R1","coins":0}}""", Student::class.java))
        server.start()
        AppPreferences.setSelectedApiEndPoints(server.url("").toString().trimEnd('/'))
        ApiClient.resetInstance()
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun aSubjectsSavedVideosComeWithTheirMonthHeader() {
        // Read as nanoseconds, the duration 600000000000 is 600 seconds, the 10 Mins of the
        // subtitle; savedOn in January 2026 gives the Jan 2026 header.
        server.enqueue(MockResponse().setBody("""{"success":true,"data":{"savedVideos":[{"id":"v1","title":"Algebra basics| ","duration":600000000000,"savedOn":"2026-01-15T10:00:00Z","parentDetails":{"id":"p1","lessonId":"l1","title":"Maths course","type":"course"}}]}}"""))
        val app = ApplicationProvider.getApplicationContext<Application>()

        // The arguments map onto the query: sub1 is subjectId, 0 the skip, 25 the limit and c1,c2
        // the chapterIds.
        val items = runBlocking { SavedVideosRepo(app.resources).getVideoListData("en", "sub1", 0, 25, "c1,c2", "Maths") }

        assertEquals("Jan 2026", (items[0] as SavedItemDateTitle).date)
        val video = items[1] as SavedItemData
        assertEquals("v1", video.id)
        assertEquals("Algebra basics", video.title)
        assertEquals("10 Mins | Maths course", video.subtitle)
        assertEquals("l1", video.lessonId)
        assertEquals(1, video.index)
        val path = server.takeRequest().path!!
        // The prefix stops at c1, so the check holds however the comma between c1 and c2 is
        // encoded.
        assertTrue(path, path.startsWith("/api/v1/saved-entities/videos?subjectId=sub1&skip=0&limit=25&chapterIds=c1"))
    }
}
