/*
 * Drives the language screen under Robolectric against a MockWebServer that serves two languages,
 * then taps the Hindi card. It checks each place the choice lands: the LocaleManager code, both
 * AppPreferences values, the screen restarting itself, and a POST to the profile. The After method
 * resets those preferences and the JVM default Locale because they outlive the test instance. It
 * reads app, so the test must assign app before anything else can fail.
 */
package com.dornerio.tbapp.android.changeLanguage

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.goalstate.AppPreferences
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.LocaleManager
import com.google.android.material.card.MaterialCardView
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testjobs.allViews
import testjobs.assertReadable
import testjobs.idleUntil
import testjobs.startLocalServer

/**
 * A student opens the language setting (as the account settings do), titled Change language, sees
 * the server's languages and taps Hindi: the choice is stored (the app's language code and the
 * preference the screens read), sent to the profile, and the screen opens again in the new language.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeLanguageActivityTest {
    private val server = MockWebServer()
    /**
     * Assigned from startLocalServer at the top of the test, and read by stop() to reset the
     * locale.
     */
    private lateinit var app: Application
    /**
     * Captured when the instance is built, before any language change, so stop() can restore it.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun stop() {
        // Preferences outlive a test: later tests expect English.
        LocaleManager(app).setLanguage(app, "en")
        AppPreferences.setLanguage("en")
        AppPreferences.setPrefLanguage("English")
        Locale.setDefault(defaultLocale)
        server.shutdown()
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun choosingHindiStoresAndAppliesIt() {
        app = startLocalServer(server, mapOf(
            "/api/v1/common/data" to """{"success":true,"data":{"_id":"l","type":"languages","languages":[
                {"alt_text":"English","code":"en","id":"1","img":"","name":"English","versionCode":100},
                {"alt_text":"हिंदी","code":"hi","id":"2","img":"","name":"Hindi","versionCode":613017}]}}"""))

        val screen = Robolectric.buildActivity(ChangeLanguageActivity::class.java, Intent(app, ChangeLanguageActivity::class.java)).setup().get()
        // Checked right after setup, before the languages have loaded.
        assertReadable(screen, "Change language") // the toolbar's title
        fun hindi() = allViews(screen.window.decorView).filterIsInstance<TextView>().firstOrNull { it.text.toString() == "Hindi" }
        idleUntil { hindi() != null }
        val list = screen.findViewById<RecyclerView>(R.id.change_languages_rv)
        // The two served languages give exactly two rows.
        assertEquals(2, list.adapter!!.itemCount)
        // Walks up from the Hindi label through its parents to the MaterialCardView that takes the
        // click. The safe cast ends the walk at the first parent that is not a View, and first()
        // fails if no card is found.
        generateSequence(hindi()!!.parent as android.view.View) { it.parent as? android.view.View }
            .first { it is MaterialCardView }.performClick()

        assertEquals("hi", LocaleManager(app).languageCode)
        // The stores hold different values: "hi" is the locale code, "hn" is the stored language,
        // and the native alt_text is the preferred language.
        assertEquals("hn", AppPreferences.getLanguage())
        assertEquals("हिंदी", AppPreferences.getPrefLanguage())
        assertTrue(screen.isFinishing)
        val reopened = shadowOf(screen).nextStartedActivity
        assertEquals(ChangeLanguageActivity::class.java.name, reopened.component!!.className)
        // The reopened screen carries the dashboard_navigation flag set to true.
        assertTrue(reopened.getBooleanExtra("dashboard_navigation", false))
        // Drains recorded requests, waiting up to 10 seconds for each, until the profile call
        // appears. A timeout returns null, which ends the sequence and makes first() fail.
        val profile = generateSequence { server.takeRequest(10, TimeUnit.SECONDS) }.first { it.requestUrl!!.encodedPath() == "/api/v2/students/me/partial" }
        // The method and the tblang query parameter are compared as one string, so a failure shows
        // both.
        assertEquals("POST hi", "${profile.method} ${profile.requestUrl!!.queryParameter("tblang")}")
    }
}
