/*
 * Exercises the vault activity's tiles and the saved tests screen. The mock server answers the
 * vault count and the recent saved entities paths, while tests kept offline go through
 * SavedTestStore. The first test stores one test under a course and reads each tile's count as the
 * text right after its label. It then clicks the tests tile and replays the started intent into
 * the saved tests screen. The second test writes news cards to the app database on a background
 * thread and expects the news tile to show the number of bookmarked cards, since the server's
 * counts have no news entry.
 */
package com.dornerio.tbapp.android.vault.saved_tests

import com.dornerio.tbapp.android.navdrawer.vault.VaultActivity
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LocaleManager
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.currentAffair.NewsCard
import com.dornerio.tbapp.models.misc.Test as TestModel
import com.dornerio.tbapp.models.misc.TestToTake
import com.dornerio.tbapp.models.vault.SavedTest
import com.dornerio.tbapp.prefs.SavedTestStore
import com.google.gson.Gson
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread
import testjobs.allViews
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.texts

/** The vault: its tiles count what the server reports and the tests kept offline (and, when the server counts no saved news, the news bookmarked here); the tests tile opens the saved tests, listed under their course. */
@RunWith(RobolectricTestRunner::class)
class SavedTestsActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theVaultsTestsTileListsTheSavedTestUnderItsCourse() {
        val app = startLocalServer(server, mapOf(
            "/api/v2/students/s1/vault/count" to """{"success":true,"data":[{"type":"reportedQuestion","count":2},{"type":"Video","count":3}]}""",
            "/api/v1/saved-entities/recent" to """{"success":true,"data":{"savedEntities":[]}}"""))
        BaseUiChannels.localeManager = LocaleManager(app)
        // Built with the app context before the static saveTest call below; the instance itself is
        // not kept.
        SavedTestStore(app)
        // Parsed from JSON like a server answer, then given the course id and name that the saved
        // tests screen lists it under.
        val test = Gson().fromJson("""{"_id":"t1","title":"Mock Test 4","type":"normal","isFree":true,
            "availFrom":"2020-01-01T00:00:00.000Z","availTill":"2040-01-01T00:00:00.000Z","totalMarks":100,"totalQuestions":100,"pattern":{"time":60}}""",
            TestModel::class.java).apply { courseId = "c1"; courseName = "Railways" }
        // The SavedTest wraps the parsed test with empty maps and a token; only the test's title,
        // its course and the count are checked below.
        SavedTestStore.saveTest(SavedTest("t1", TestToTake(), HashMap(), HashMap(), test, "token-t1"))

        val vault = Robolectric.buildActivity(VaultActivity::class.java).setup().get()
        val root = vault.window.decorView
        // The Reported tile's count comes from the server, so waiting for it means the counts have
        // been bound.
        idleUntil { "2 questions" in texts(root) }
        val tiles = texts(root)
        // Each tile's count is the text right after its label: 3 from the server's Video entry, 1
        // from the one saved test, 2 from reportedQuestion. The expected strings also show the
        // singular and plural forms, as in 1 test and 2 questions.
        assertEquals(listOf("3 Videos", "1 test", "2 questions"), listOf("Videos", "Tests", "Reported").map { tiles[tiles.indexOf(it) + 1] })

        // Clicks the first clickable view whose texts include the Tests label, taken to be that
        // tile.
        allViews(root).first { it.isClickable && "Tests" in texts(it) }.performClick()
        val screen = Robolectric.buildActivity(SavedTestsActivity::class.java, shadowOf(vault).nextStartedActivity).setup().get()
        val shown = texts(screen.window.decorView)
        // The saved screen shows its title, the count, the course name from courseName and the
        // test's title.
        assertTrue(shown.containsAll(listOf("Saved tests", "1 test", "Railways", "Mock Test 4")))
    }

    @Test
    fun theVaultsNewsTileCountsTheBookmarkedNews() {
        // The count list has no news entry, so the news tile must come from the cards stored
        // locally.
        val app = startLocalServer(server, mapOf(
            "/api/v2/students/s1/vault/count" to """{"success":true,"data":[{"type":"Video","count":3}]}""",
            "/api/v1/saved-entities/recent" to """{"success":true,"data":{"savedEntities":[]}}"""))
        BaseUiChannels.localeManager = LocaleManager(app)
        // A bookmarked card and a day's card stored unbookmarked (cards stored by earlier tests in the run stay too).
        val dao = AppDatabase.getInstance().prinoVexDao
        // Written inside the thread and read after join, which makes the thread's write visible to
        // the test thread.
        var bookmarked = 0
        // Both the insert and the count run on one background thread, and join blocks until both
        // finish.
        thread {
            dao.insertNewsCards(listOf(
                NewsCard("vn1", lang = "en", title = "Budget passed", value = "<p>About the budget.</p>", servesOn = "26-04-01", createdOn = "2026-04-01T06:00:00.000Z", isBookmarked = true),
                NewsCard("vn2", lang = "en", title = "Bridge opened", value = "<p>About the bridge.</p>", servesOn = "26-04-02", createdOn = "2026-04-02T06:00:00.000Z", isBookmarked = false)))
            // The expected number counts every bookmarked card in the database, including cards
            // left by earlier tests, so it is at least 1 rather than a fixed value.
            bookmarked = dao.getAllNewsCards().count { it.isBookmarked }
        }.join()

        val vault = Robolectric.buildActivity(VaultActivity::class.java).setup().get()
        val root = vault.window.decorView
        // The Videos count from the server is the sign that the tiles have been bound.
        idleUntil { "3 Videos" in texts(root) }
        val tiles = texts(root)
        // For example, with only this test's cards stored, bookmarked is 1 and the tile reads "1
        // News".
        assertEquals("$bookmarked News", tiles[tiles.indexOf("Saved news") + 1])
    }
}
