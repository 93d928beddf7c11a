/*
 * Builds ChangeCourseLanguageViewModel over GetDalteViaLanguages and SuperCommonRepo against a
 * mock server that the app reaches through the selected API endpoint. Each test does these steps
 * in order: marks the application debuggable, initialises the holders and preferences, saves a
 * student, points the endpoint at the server and resets ApiClient. Only then does the view model
 * make its first call. The main looper is idled every 20 ms, for at most 10 seconds, until the
 * awaited state is reached.
 */
package course.language

import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.firebase3.FirebaseHolder
import app.goalstate.AppPreferences
import app.repo.obredex.SuperCommonRepo
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ApiClient
import com.google.gson.Gson
import dalteVia.usecase.GetDalteViaLanguages
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import video.player.AppContextHolder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Changing a goal's course language: the goal's languages come from the server (a local one, chosen
 * through the debug build's endpoint setting), behind a leading default entry, with the student's
 * current language marked.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeCourseLanguageViewModelTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theGoalsLanguagesFollowTheDefaultEntryWithTheCurrentOneMarked() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Set on the shared application info before the endpoint below is chosen.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        AppContextHolder.initialize(app)
        AppPreferences.init(app)
        FirebaseHolder.init(app)
        AppPreferences.saveStudent(Gson().fromJson("""{"_id":"s1","tbToken":"token-1","tokenExpiry":3600,"isPaidUser":false,"referral":{"id":"R1","coins":0}}""", Student::class.java))
        server.start()
        // The server's base URL, without its trailing slash, becomes the endpoint; the ApiClient
        // reset comes after it, so the endpoint is in place when the client is next used.
        AppPreferences.setSelectedApiEndPoints(server.url("").toString().trimEnd('/'))
        ApiClient.resetInstance()
        // A single queued reply: Hindi with a titles field and English without one.
        server.enqueue(MockResponse().setBody("""{"success":true,"data":{"courseLanguages":[
            {"count":4,"_id":"hi","titles":"Hindi"},{"count":2,"_id":"en"}]}}"""))

        val viewModel = ChangeCourseLanguageViewModel(GetDalteViaLanguages(SuperCommonRepo()))
        viewModel.fetchLanguages("g1", "en")
        val deadline = System.currentTimeMillis() + 10_000
        // Polls the loading flag, idling the main looper and sleeping 20 ms each round, and gives
        // up after 10 seconds.
        while (viewModel.getUiState().value.loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val languages = viewModel.getUiState().value.languages!!
        // The default entry comes first, then the server's languages in reply order.
        assertEquals(listOf("", "hi", "en"), languages.map { it.id })
        // The English entry has no titles in the reply, so its text matches the default entry's.
        assertEquals(listOf("", "Hindi", ""), languages.map { it.getLanguage() })
        // Only en, the current language passed to fetchLanguages, is marked.
        assertEquals(listOf(false, false, true), languages.map { it.isSelected })
        // The call goes to the goal's tag-stats path; only the path's prefix is checked.
        assertTrue(server.takeRequest().path!!.startsWith("/api/v1/goals/g1/tag-stats"))
    }

    @Test
    fun theFirstGoalsLanguagesArrivingLateDoNotReplaceTheNextGoals() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        AppContextHolder.initialize(app)
        AppPreferences.init(app)
        FirebaseHolder.init(app)
        AppPreferences.saveStudent(Gson().fromJson("""{"_id":"s1","tbToken":"token-1","tokenExpiry":3600,"isPaidUser":false,"referral":{"id":"R1","coins":0}}""", Student::class.java))
        // The first goal's languages are held back until the second goal's have arrived (a slow reply).
        val asked = CountDownLatch(1)
        // asked opens once g1's request reaches the dispatcher, held keeps that reply back until
        // it is released, and sent opens once the reply has been built.
        val held = CountDownLatch(1)
        val sent = CountDownLatch(1)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Any path outside g1 gets the Tamil reply at once. Only g1's request blocks the
                // dispatcher thread, for at most 20 seconds.
                if (!request.path!!.startsWith("/api/v1/goals/g1/")) {
                    return MockResponse().setBody("""{"success":true,"data":{"courseLanguages":[{"count":3,"_id":"ta","titles":"Tamil"}]}}""")
                }
                asked.countDown()
                held.await(20, TimeUnit.SECONDS)
                return MockResponse().setBody("""{"success":true,"data":{"courseLanguages":[{"count":4,"_id":"hi","titles":"Hindi"}]}}""")
                    .also { sent.countDown() }
            }
        }
        server.start()
        AppPreferences.setSelectedApiEndPoints(server.url("").toString().trimEnd('/'))
        ApiClient.resetInstance()
        val viewModel = ChangeCourseLanguageViewModel(GetDalteViaLanguages(SuperCommonRepo()))
        fun idleWhile(busy: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (busy() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }

        viewModel.fetchLanguages("g1", "")
        // The second goal is fetched only after g1's request is inside the dispatcher, so that
        // request is sure to still be outstanding.
        idleWhile { asked.count > 0 }
        // The student switches to the second goal before the first one's languages arrive.
        viewModel.fetchLanguages("g2", "")
        // Loading ends with g2's Tamil list before g1's reply is released.
        idleWhile { viewModel.getUiState().value.loading }
        held.countDown()
        sent.await(10, TimeUnit.SECONDS)
        // The late reply has gone out; a view model that still takes it shows it within this time.
        val until = System.currentTimeMillis() + 3_000
        // Stops early if an hi entry shows up, which would make the next assertion fail.
        idleWhile { viewModel.getUiState().value.languages?.any { it.id == "hi" } != true && System.currentTimeMillis() < until }

        // Only the default entry and g2's Tamil entry must remain.
        assertEquals(listOf("", "ta"), viewModel.getUiState().value.languages!!.map { it.id })
    }
}
