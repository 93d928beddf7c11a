/*
 * Drives the language-selection view model, and then its screen, against a local MockWebServer.
 * Each test marks the shared test application as debuggable and sets up the app-wide holders and
 * preferences. It then stores the server's address as the API endpoint and rebuilds the API
 * client, so every request goes to the test server. Next it queues or maps a languages answer and
 * polls the main looper until the view model's result or the screen's views change. Finally it
 * asserts on the parsed Language objects, the selection flags, the recorded request path or the
 * shown texts.
 */
package app.selectlanguage

import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.firebase3.FirebaseHolder
import app.goalstate.AppPreferences
import com.dornerio.tbapp.network.ApiClient
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.activities.selectLanguage.models.Language
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.selectLanguage.SelectLangActivity
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.texts
import video.player.AppContextHolder

/**
 * Choosing the app's language, the first screen of a new install: the languages come from the server
 * (a local one, chosen through the debug build's endpoint setting); those that need a newer build are
 * left out and English starts selected.
 */
@RunWith(RobolectricTestRunner::class)
class SelectLangViewModelTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own server,
     * starts it once and has it shut down in stop.
     */
    private val server = MockWebServer()

    /**
     * Runs after each test, even one whose assertion failed, so the server's port is released
     * before the next test starts its own.
     */
    @After
    fun stop() = server.shutdown()

    @Test
    fun onlyLanguagesThisBuildSupportsAreOfferedWithEnglishSelected() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // ORs the debuggable bit into the existing flags, so the application's other flags stay as
        // they were.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        AppContextHolder.initialize(app)
        // AppPreferences is initialised before setSelectedApiEndPoints, so the endpoint written
        // below has initialised preferences to go into.
        AppPreferences.init(app)
        FirebaseHolder.init(app)
        server.start()
        // server.url("") gives the server's base URL ending in a slash. trimEnd removes that
        // slash, so request paths such as /api/v1/... join the stored endpoint without a double
        // slash.
        AppPreferences.setSelectedApiEndPoints(server.url("").toString().trimEnd('/'))
        // Drops any client instance already built in this process, so the next request builds one
        // that reads the endpoint just stored.
        ApiClient.resetInstance()
        // Only one response is queued, so this test answers a single request. The three languages
        // differ in versionCode, and the assertions expect the entry with 700000 to be left out
        // while 100 and 613017 are kept.
        server.enqueue(MockResponse().setBody("""{"success":true,"data":{"_id":"l","type":"languages","languages":[
            {"alt_text":"English","code":"en","id":"1","img":"","name":"English","versionCode":100},
            {"alt_text":"Hindi","code":"hi","id":"2","img":"","name":"Hindi","versionCode":613017},
            {"alt_text":"Tamil","code":"ta","id":"3","img":"","name":"Tamil","versionCode":700000}]}}"""))

        val viewModel = SelectLangViewModel()
        viewModel.fetchLanguages()
        // Polls for at most ten seconds. Robolectric runs queued main-looper work only when the
        // looper is idled, so each pass idles it and then sleeps 20 ms so work on other threads
        // can progress.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.languageResult.value !is RequestResult.Success && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val result = viewModel.languageResult.value
        // result.toString() is the failure message, so a failed run shows whichever non-Success
        // state arrived instead.
        assertTrue(result.toString(), result is RequestResult.Success)
        // data is untyped here. Each element is cast to Language, so an element of any other type
        // fails the test with a ClassCastException.
        val languages = ((result as RequestResult.Success).data as List<*>).map { it as Language }
        assertEquals(listOf("en", "hi"), languages.map { it.code })
        // Only the first language, en, is expected to start selected; hi comes back unselected.
        assertEquals(listOf(true, false), languages.map { it.isSelected })
        // takeRequest returns the first recorded request. Its path is checked by prefix because
        // more query parameters may follow type=languages.
        assertTrue(server.takeRequest().path!!.startsWith("/api/v1/common/data?type=languages"))
    }

    /** The languages fetched again by the same view model (the screen rebuilt, as on a rotation) are listed once each. */
    @Test
    fun aSecondFetchListsEachLanguageOnce() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        AppContextHolder.initialize(app)
        AppPreferences.init(app)
        FirebaseHolder.init(app)
        server.start()
        AppPreferences.setSelectedApiEndPoints(server.url("").toString().trimEnd('/'))
        ApiClient.resetInstance()
        // Both fetches go through this one view model, so any list it keeps between fetches would
        // show up in the second result.
        val viewModel = SelectLangViewModel()
        // Each call queues a fresh response, because MockWebServer hands each queued response out
        // only once.
        fun fetch(): List<String> {
            server.enqueue(MockResponse().setBody("""{"success":true,"data":{"_id":"l","type":"languages","languages":[
                {"alt_text":"English","code":"en","id":"1","img":"","name":"English","versionCode":100},
                {"alt_text":"Hindi","code":"hi","id":"2","img":"","name":"Hindi","versionCode":613017}]}}"""))
            // Holds the result from before the fetch. Waiting for a Success that is a different
            // object (!==) stops the second call from returning early on the first call's Success.
            val before = viewModel.languageResult.value
            viewModel.fetchLanguages()
            idleUntil { viewModel.languageResult.value.let { it is RequestResult.Success && it !== before } }
            val result = viewModel.languageResult.value
            assertTrue(result.toString(), result is RequestResult.Success)
            return ((result as RequestResult.Success).data as List<*>).map { (it as Language).code }
        }

        // The second call must list en, hi again; a result that kept the first list and added to
        // it would read en, hi, en, hi.
        assertEquals(listOf("en", "hi"), fetch())
        assertEquals(listOf("en", "hi"), fetch())
    }

    /** On the language screen, a failed fetch shows the server-error state; its retry asks again and lists the languages. */
    @Test
    fun afterAServerErrorTheScreensRetryListsTheLanguages() {
        // A mutable map that starts with no languages answer, so the screen's first fetch is
        // expected to end in the error state. The entry added below then answers the retry.
        val answers = mutableMapOf<String, String>()
        startLocalServer(server, answers)
        // setup() drives the activity through create, start and resume; the screen's first fetch
        // happens during this.
        val screen = Robolectric.buildActivity(SelectLangActivity::class.java).setup().get()
        val error = screen.findViewById<View>(com.dornerio.tbapp.R.id.empty_state_error_container)
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error.visibility)

        // Added only after the error state is shown, so only the retry's request can find this
        // answer.
        answers["/api/v1/common/data?type=languages"] = """{"success":true,"data":{"_id":"l","type":"languages","languages":[
            {"alt_text":"English","code":"en","id":"1","img":"","name":"English","versionCode":100},
            {"alt_text":"Hindi","code":"hi","id":"2","img":"","name":"Hindi","versionCode":613017}]}}"""
        // The retry button sits inside the error container, so it is looked up from that
        // container.
        error.findViewById<View>(com.dornerio.tbapp.R.id.retry).performClick()
        idleUntil { "Hindi" in texts(screen.window.decorView) }
        assertTrue(texts(screen.window.decorView).toString(), "Hindi" in texts(screen.window.decorView))
        // Once the list arrives, the error container is hidden with GONE, not just made invisible.
        assertEquals(View.GONE, error.visibility)
    }
}
