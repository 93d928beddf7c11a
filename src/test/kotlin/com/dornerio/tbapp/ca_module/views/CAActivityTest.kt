package com.dornerio.tbapp.ca_module.views

import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import app.bookmarks.DictionaryDialog
import app.bookmarks.WordHighlightDialog
import app.goalstate.AppPreferences
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.ca_module.R
import com.dornerio.tbapp.ca_module.model.DictionaryData
import com.google.gson.Gson
import de.greenrobot.event.EventBus
import com.dornerio.tbapp.base.LocaleManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration
import testjobs.allViews
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.tap
import testjobs.texts

/**
 * Current affairs news cards, opened as the study card opens them: today's notes from the server are stored and shown as cards (with the quiz-card interval from the config defaults).
 * A word of a card's text, held down, opens the dictionary over the card.
 */
@RunWith(RobolectricTestRunner::class)
class CAActivityTest {
    private val server = MockWebServer()
    private var opened: ActivityController<CAActivity>? = null

    /** The student leaves the cards (an open dictionary closes with them, and its lookup stops listening for replies). */
    @After
    fun stop() {
        opened?.pause()?.stop()?.destroy()
        server.shutdown()
    }

    /** Opens the cards as the study card does, the server giving today's one note (the notes are stored: a later test in the run finds it stored). */
    private fun openTodaysCards(): CAActivity {
        val today = SimpleDateFormat("yy-MM-dd", Locale.US).format(Date()) // the server's date format, which the cards are looked up by
        val app = startLocalServer(server, mapOf("/ca-api/v1/" to """[{"_id":"n1","en":{"title":"Bridge opened over the river","value":"<p>The longest bridge opened today.</p>"},
            "hn":{"title":"","value":""},"image":"","servesOn":"$today","createdOn":"2026-12-15T06:00:00.000Z","read":false,"isBookmarked":false,"backLink":"","video":""}]"""))
        BaseUiChannels.localeManager = LocaleManager(app)
        return Robolectric.buildActivity(CAActivity::class.java).setup().also { opened = it }.get()
    }

    @Test
    fun todaysNotesAreShownAsCards() {
        val screen = openTodaysCards()
        val root = screen.window.decorView
        idleUntil { "Bridge opened over the river" in texts(root) }

        assertTrue(texts(root).containsAll(listOf("Bridge opened over the river", "The longest bridge opened today.")))
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun theCardsBarStandsAtTheTopOfTheScreen() {
        val screen = openTodaysCards()
        idleUntil { "Bridge opened over the river" in texts(screen.window.decorView) }
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]

        // The cards' own bar (its back arrow and title) stands first, no empty bar above it.
        assertEquals(top(screen.findViewById(android.R.id.content)), top(screen.findViewById(R.id.toolbar)))
    }

    /** Opens the dictionary as a student does: a finger held on the card text's first word, offline (the dictionary then asks no outside server). */
    private fun openDictionary(screen: CAActivity): View {
        val text = { allViews(screen.window.decorView).filterIsInstance<TextView>().firstOrNull { it.id == R.id.news_card_text && it.text.toString() == "The longest bridge opened today." } }
        idleUntil { text()?.layout != null }
        shadowOf(screen.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        val card = text()!!
        val down = SystemClock.uptimeMillis()
        card.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, card.totalPaddingLeft + 1f, card.totalPaddingTop + 1f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200L))

        val dictionary = { screen.supportFragmentManager.fragments.filterIsInstance<DictionaryDialog>().firstOrNull()?.view }
        idleUntil { dictionary() != null }
        return dictionary()!!
    }

    /** The dictionary's shown words, as a student reads them. */
    private fun shownTexts(view: View) = allViews(view).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList()

    /** The dictionary's lookup reply, as its fetcher hands it on (the dictionary's own client asks a fixed outside host that a test can't answer). */
    private fun reply(json: String) {
        EventBus.getDefault().post(Gson().fromJson(json, DictionaryData::class.java))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aLongPressedWordOpensTheDictionary() {
        AppPreferences.setPageLanguage("en")
        val screen = openTodaysCards()
        val dictionary = openDictionary(screen)

        assertTrue(screen.supportFragmentManager.findFragmentByTag(WordHighlightDialog.TAG)?.isAdded == true)
        assertEquals("The", dictionary.findViewById<TextView>(R.id.primary_word).text.toString())
        // Offline, the dictionary says so.
        assertTrue(shownTexts(dictionary).toString(), "No internet connection" in shownTexts(dictionary))
    }

    @Test
    fun aWordWithNoMeaningsSaysSo() {
        AppPreferences.setPageLanguage("en")
        val dictionary = openDictionary(openTodaysCards())

        reply("""{"success":true,"data":{"dictionary":[],"translation":{"text":"the"}}}""")

        assertTrue(shownTexts(dictionary).toString(), "No meaning found for this word" in shownTexts(dictionary))
    }

    @Test
    fun showMoreShowsAWordsOtherMeanings() {
        AppPreferences.setPageLanguage("en")
        val dictionary = openDictionary(openTodaysCards())

        reply("""{"success":true,"data":{"dictionary":[{"definition":"Denoting one thing already known","example":""},
            {"definition":"Used before a noun of a kind","example":""}],"translation":{"text":"the"}}}""")
        assertTrue(shownTexts(dictionary).toString(), "Denoting one thing already known" in shownTexts(dictionary))
        assertFalse(shownTexts(dictionary).toString(), "• Used before a noun of a kind" in shownTexts(dictionary))

        tap("SHOW MORE", dictionary)
        idleUntil { "• Used before a noun of a kind" in shownTexts(dictionary) }
        assertTrue(shownTexts(dictionary).toString(), "• Used before a noun of a kind" in shownTexts(dictionary))
        assertTrue(shownTexts(dictionary).toString(), "SHOW LESS" in shownTexts(dictionary))
    }
}
