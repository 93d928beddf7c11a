package com.dornerio.tbapp.ca_module.views

import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LocaleManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.texts

/** Current affairs news cards, opened as the study card opens them: today's notes from the server are stored and shown as cards (with the quiz-card interval from the config defaults). */
@RunWith(RobolectricTestRunner::class)
class CAActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun todaysNotesAreShownAsCards() {
        val today = SimpleDateFormat("yy-MM-dd", Locale.US).format(Date()) // the server's date format, which the cards are looked up by
        val app = startLocalServer(server, mapOf("/ca-api/v1/" to """[{"_id":"n1","en":{"title":"Bridge opened over the river","value":"<p>The longest bridge opened today.</p>"},
            "hn":{"title":"","value":""},"image":"","servesOn":"$today","createdOn":"2026-12-15T06:00:00.000Z","read":false,"isBookmarked":false,"backLink":"","video":""}]"""))
        BaseUiChannels.localeManager = LocaleManager(app)
        val screen = Robolectric.buildActivity(CAActivity::class.java).setup().get()
        val root = screen.window.decorView
        idleUntil { "Bridge opened over the river" in texts(root) }

        assertTrue(texts(root).containsAll(listOf("Bridge opened over the river", "The longest bridge opened today.")))
    }
}
