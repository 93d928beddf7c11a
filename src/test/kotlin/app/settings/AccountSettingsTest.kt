/*
 * Opens the dashboard's settings from a settings link against a local server that answers the
 * profile, constants and password calls. The tests then act on the account tab and check either
 * stored preferences or the request the server recorded. openAccountTab is the shared route to
 * that tab. It starts the server, points the base API at it and marks onboarding done. It then
 * builds the link activity, builds the dashboard from the intent the link started, and turns the
 * dashboard's pager to index 1. The theme test skips the link activity and builds the dashboard
 * straight from the link intent.
 */
package app.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import app.goalstate.AppPreferences
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.SingleParamSource
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.applink.ApplinkActivity
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testjobs.findView
import testjobs.idleUntil
import testjobs.pointBaseApiAt
import testjobs.requestsUntil
import testjobs.startLocalServer

/**
 * The settings' account tab, opened from a settings link: the push-notification switch stores the
 * notification setting (and leaves vibration as it was), and the password form sends the current
 * password as the old one and the new password as the new one.
 */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {
    /**
     * Each test gets a new server through a new test instance, and stop shuts it down.
     */
    private val server = MockWebServer()
    @After fun stop() {
        server.shutdown()
        AppPreferences.setNotificationEnabled(true) // preferences outlive a test: later ones expect notifications on
    }

    /**
     * Returns the dashboard's content view, but only once the account tab's notification switch
     * exists, so callers can look up the tab's views right away.
     */
    private fun openAccountTab(): View {
        // Each key is a request path, with the matching JSON body as its value: the password
        // change, the student's profile and the constants the settings load.
        startLocalServer(server, mapOf(
            "/api/v2/students/me/password" to """{"success":true,"message":"","curTime":"2026-12-01T10:00:00Z"}""",
            "/api/v2/students/me?" to """{"success":true,"data":{"_id":"s1","name":"Asha Rao","email":"asha@example.com","isPaidUser":false,"referral":{"id":"R1"}}}""",
            "/api/v2/students/constants" to """{"success":true,"data":{"casteCategories":["General","OBC"],"academicDegrees":["B.Sc"]}}"""))
        pointBaseApiAt(server)
        // Set before the link activity is built, as every test in this class does.
        AppPreferences.markOnboardingCompleted()
        // The link activity is only used for the intent it starts. That intent is read from its
        // shadow, and the link activity is destroyed before the dashboard is built from it.
        val link = Robolectric.buildActivity(ApplinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("learnhub://tbapp/settings"))).setup()
        val home = shadowOf(link.get()).nextStartedActivity
        link.destroy()
        val root = Robolectric.buildActivity(DashboardActivity::class.java, home).setup().get().findViewById<View>(android.R.id.content)
        idleUntil { findView<ViewPager2>(root) != null }
        // Index 1 of the pager is the account tab.
        findView<ViewPager2>(root)!!.currentItem = 1
        // The tab's views are built only after the page change is processed, so this waits for the
        // notification switch to exist.
        idleUntil { root.findViewById<View>(R.id.switch_notification_general_settings) != null }
        return root
    }

    /** After a theme change (the page is rebuilt with the change noted), the settings open on the account tab again. */
    @Test
    fun afterAThemeChangeTheSettingsOpenOnTheAccountTab() {
        // Unlike openAccountTab, this sets no password answer and does not repoint the base API.
        startLocalServer(server, mapOf(
            "/api/v2/students/me?" to """{"success":true,"data":{"_id":"s1","name":"Asha Rao","email":"asha@example.com","isPaidUser":false,"referral":{"id":"R1"}}}""",
            "/api/v2/students/constants" to """{"success":true,"data":{"casteCategories":["General","OBC"],"academicDegrees":["B.Sc"]}}"""))
        AppPreferences.markOnboardingCompleted()
        // Built without setup, so the preference can be written before onCreate runs.
        val home = Robolectric.buildActivity(DashboardActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("learnhub://tbapp/settings")))
        // getPreferences opens the activity's own preferences file. commit writes synchronously,
        // so the flag is already stored when setup runs.
        home.get().getPreferences(Context.MODE_PRIVATE).edit().putBoolean("theme_changed_recently", true).commit()
        try {
            val root = home.setup().get().findViewById<View>(android.R.id.content)
            idleUntil { findView<ViewPager2>(root) != null }
            // Index 1, the account tab, is expected without any page change made by the test.
            assertEquals(1, findView<ViewPager2>(root)!!.currentItem)
        } finally {
            // Removed in finally, so a failed assertion does not leave the flag set for later
            // tests.
            home.get().getPreferences(Context.MODE_PRIVATE).edit().remove("theme_changed_recently").commit()
        }
    }

    @Test
    fun switchingNotificationsOffStoresIt() {
        // Both settings start on, so the expected pair (false, true) shows that only the
        // notification setting changed.
        AppPreferences.setNotificationEnabled(true)
        AppPreferences.setVibrationEnabled(true)
        val root = openAccountTab()
        // The push opt-in goes to the analytics user that an earlier step has fetched (the language choice's, as here).
        Analytics.trackUserEvent(SingleParamSource("language", "English"), Analytics.ServicesName.WEB_ENGAGE)

        // A single click on the switch turns notifications from on to off.
        root.findViewById<View>(R.id.switch_notification_general_settings).performClick()

        assertEquals(listOf(false, true), listOf(AppPreferences.isNotificationEnabled(), AppPreferences.isVibrationEnabled()))
    }

    @Test
    fun aPasswordChangeSendsTheOldAndNewPasswords() {
        val root = openAccountTab()

        // Tapping the edit icon opens the password fields.
        root.findViewById<View>(R.id.img_edit_password_profile_settings).performClick()
        root.findViewById<EditText>(R.id.value_old_password_profile_settings).setText("old-secret")
        root.findViewById<EditText>(R.id.value_new_password_1_profile_settings).setText("new-secret")
        // The IME Done action on the confirmation field submits the form, without a button click.
        root.findViewById<EditText>(R.id.value_new_password_2_profile_settings).run { setText("new-secret"); onEditorAction(EditorInfo.IME_ACTION_DONE) }

        // Other calls, such as the profile and constants, are recorded in the same list, so this
        // waits until the password request appears and then picks it out by its path.
        val change = requestsUntil(server) { taken -> taken.any { it.requestUrl!!.encodedPath() == "/api/v2/students/me/password" } }
            .first { it.requestUrl!!.encodedPath() == "/api/v2/students/me/password" }
        assertEquals("POST", change.method)
        // Neither password appears as a query parameter in the URL.
        assertEquals(listOf(null, null), listOf("oldPassword", "password").map { change.requestUrl!!.queryParameter(it) })
        // The body is form-encoded. Any trailing & is trimmed, the body is split into name=value
        // pairs, and the pairs are compared as a set, so field order does not matter.
        assertEquals(setOf("oldPassword=old-secret", "password=new-secret"), change.body.readUtf8().trimEnd('&').split("&").toSet())
        // The toast is expected only after the server's reply has been handled, so this waits for
        // it first.
        idleUntil { ShadowToast.getTextOfLatestToast() == "Password updated" }
        assertEquals("Password updated", ShadowToast.getTextOfLatestToast())
    }
}
