/*
 * Tests of NewsCardsViewModel built on real repositories, with a MockWebServer in place of the
 * backend. The setup in @Before initialises the app-wide holders and preferences and saves a
 * signed-in student. It then starts the server, points the API endpoint at it and resets
 * ApiClient. Each test observes a LiveData forever into a list and polls it: the main looper is
 * idled, and the loop sleeps 25 ms between up to 400 checks, roughly ten seconds. The checks
 * always read the last emission.
 */
package news.viewmodel

import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.firebase3.FirebaseHolder
import app.goalstate.AppPreferences
import com.dornerio.tbapp.analytics.AnalyticsSetup
import com.dornerio.tbapp.database.QuestionData
import com.dornerio.tbapp.models.currentAffair.NewsCard
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ApiClient
import com.dornerio.tbapp.network.Resource
import com.dornerio.tbapp.ca_module.model.Status
import com.dornerio.tbapp.repo.repositories.BookmarksRepository
import com.dornerio.tbapp.repo.repositories.NewsRepository
import com.dornerio.tbapp.repo.repositories.QuestionRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import video.player.AppContextHolder

/**
 * The day's current-affairs quiz: the questions of a date are fetched in the chosen language,
 * stored, and served from the local database. A day's cards fetched again keep the bookmark the student set on
 * the device.
 */
@RunWith(RobolectricTestRunner::class)
class NewsCardsViewModelTest {
    private val server = MockWebServer()

    @Before
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        AppContextHolder.initialize(app)
        AppPreferences.init(app)
        FirebaseHolder.init(app)
        AnalyticsSetup.remoteConfig = FirebaseRemoteConfig.getInstance()
        // The saved student gives later requests an id and a token.
        AppPreferences.saveStudent(Gson().fromJson("""{"_id":"s1","tbToken":"token-1","tokenExpiry":3600,"isPaidUser":false,"referral":{"id":"R1","coins":0}}""", Student::class.java))
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // split('/') on a leading slash yields an empty first element, so index 4 is the
                // fourth segment; for "/a/b/c/hn/x" that is "hn".
                val lang = request.path!!.split('/')[4]
                val text = if (lang == "hn") "Hindi question" else "English question"
                val copy = """{"value":"$text","options":[{"value":"A"},{"value":"B"}],"co":"1","sol":[{"value":"Because"}]}"""
                val empty = """{"value":"","options":null,"co":"","sol":null}"""
                // Only the requested language gets the full question, and the other language's
                // copy is blank, so each test can tell which language was stored.
                return MockResponse().setBody("""[{"_id":"q1","en":${if (lang == "hn") empty else copy},"hn":${if (lang == "hn") copy else empty},"servesOn":"01-02-2026"}]""")
            }
        }
        server.start()
        // server.url("") ends with "/", which is trimmed before the address is saved as the
        // endpoint.
        AppPreferences.setSelectedApiEndPoints(server.url("").toString().trimEnd('/'))
        // Resetting makes the next request go through a client built for the server's address.
        ApiClient.resetInstance()
    }

    @After
    fun stop() = server.shutdown()

    /**
     * Returns the first question of the latest SUCCESS emission once check accepts it. It throws
     * with every status seen if 400 rounds pass without one.
     */
    private fun awaitStored(seen: List<Resource<List<QuestionData>>>, check: (QuestionData) -> Boolean): QuestionData {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            // repeat is inline, so this return leaves awaitStored itself, not just the lambda.
            seen.lastOrNull()?.takeIf { it.status == Status.SUCCESS }?.data?.firstOrNull()?.let { if (check(it)) return it }
            Thread.sleep(25)
        }
        throw AssertionError("no stored question; seen ${seen.map { it.status }}")
    }

    @Test
    fun theDaysQuestionsAreFetchedStoredAndServedPerLanguage() {
        val viewModel = NewsCardsViewModel(NewsRepository(), BookmarksRepository(), QuestionRepository())
        val seen = mutableListOf<Resource<List<QuestionData>>>()
        // observeForever needs no lifecycle owner, so emissions collect without a screen.
        viewModel.questions.observeForever { seen += it }

        // The request uses slashes in the date, while the server's servesOn uses dashes.
        viewModel.setDateLang("01/02/2026", "en", true)
        val english = awaitStored(seen) { it.en.value.isNotEmpty() }
        assertEquals("English question", english.en.value)
        // Options are stored as a JSON array of their values, and the solution as its text.
        assertEquals("""["A","B"]""", english.en.options)
        assertEquals("Because", english.en.sol)

        viewModel.setDateLang("01/02/2026", "hn", true)
        // Asking for Hindi stores and serves the Hindi copy.
        assertEquals("Hindi question", awaitStored(seen) { it.hn.value.isNotEmpty() }.hn.value)
    }

    @Test
    fun aCardBookmarkedHereStaysBookmarkedWhenTheDayIsFetchedAgain() {
        var posted = ""
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Captures the ndata query parameter of the bookmark POST and confirms it.
                if (request.method == "POST") { posted = request.requestUrl!!.queryParameter("ndata").orEmpty(); return MockResponse().setBody("""{"success":true,"message":"saved"}""") }
                // Every note the server sends is unbookmarked, so any true flag later comes from
                // the device.
                fun note(id: String) = """{"_id":"$id","en":{"title":"Note $id","value":"<p>$id</p>"},"hn":{"title":"","value":""},"image":"","servesOn":"26-04-07",
                    "createdOn":"2026-04-07T06:00:00.000Z","read":false,"isBookmarked":false,"backLink":"","video":""}"""
                return MockResponse().setBody("[${note("k1")},${note("k2")}]")
            }
        }
        val viewModel = NewsCardsViewModel(NewsRepository(), BookmarksRepository(), QuestionRepository())
        val seen = mutableListOf<Resource<List<NewsCard>>>()
        viewModel.newsCards.observeForever { seen += it }
        // Waits for a SUCCESS emission holding both cards and maps each card id to its bookmark
        // flag.
        fun cards(): Map<String, Boolean> {
            repeat(400) {
                shadowOf(Looper.getMainLooper()).idle()
                seen.lastOrNull()?.takeIf { it.status == Status.SUCCESS }?.data?.takeIf { it.size == 2 }?.let { return it.associate { c -> c._id to c.isBookmarked } }
                Thread.sleep(25)
            }
            throw AssertionError("no cards; seen ${seen.map { it.status }}")
        }

        viewModel.setDateLang("26/04/07", "en", true)
        assertEquals(mapOf("k1" to false, "k2" to false), cards())
        viewModel.saveBookmark("k1", true)
        idleUntil { posted.isNotEmpty() }
        // One entry naming the card and its new bookmark state.
        assertEquals("""[{"nid":"k1","isbm":true}]""", posted)

        // Cleared so that cards() cannot return the emission from before the bookmark.
        seen.clear()
        viewModel.setDateLang("26/04/07", "en", false) // the day again: the server's copy carries no bookmark
        assertEquals(mapOf("k1" to true, "k2" to false), cards())
    }
}
