/*
 * Drives the dashboard's settings under Robolectric against a local server that holds one
 * student's profile, and checks what the screen shows. Helpers walk the views of the activity or
 * of every shown window, because edit fields and menus can sit outside the content view. Each test
 * waits with idleUntil until the server's data reaches the screen before it asserts. The first
 * test reaches the dashboard through the link activity, as a real link would. The others build the
 * dashboard straight from the link intent.
 */
package app.settings

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import app.goalstate.AppPreferences
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.applink.ApplinkActivity
import okhttp3.mockwebserver.MockWebServer
import androidx.appcompat.widget.Toolbar
import com.dornerio.tbapp.ui.v2.login.activity.LoginActivityV2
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
import testjobs.idleUntil
import testjobs.shownViewReading
import testjobs.shownWindows
import testjobs.startLocalServer
import testjobs.tapOn
import testjobs.texts

/**
 * A settings app link goes through the link screen to the dashboard, which opens the settings: the profile tab shows the
 * birth date and category the server sends, each beside its label, the edit icon on the name's row edits the name, and
 * the page's menu (Rate us, Logout) signs the student out.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsLinkTest {
    /**
     * Each test gets a new server through a new test instance.
     */
    private val server = MockWebServer()
    @After fun stop() = server.shutdown()

    @Test
    fun settingsLinkShowsTheStudentsProfile() {
        // The profile's dob and meta.category fill the profile tab's date and category. The
        // constants list the categories that can be chosen.
        startLocalServer(server, mapOf(
            "/api/v2/students/me?" to """{"success":true,"data":{"_id":"s1","name":"Asha Rao","dob":"1999-04-12T00:00:00Z","meta":{"category":"OBC"},"isPaidUser":false,"referral":{"id":"R1"}}}""",
            "/api/v2/students/constants" to """{"success":true,"data":{"casteCategories":["General","OBC"],"academicDegrees":["B.Sc"]}}"""))
        AppPreferences.markOnboardingCompleted()
        // Only the intent this activity starts is used. It is read from the activity's shadow, and
        // the activity is then destroyed.
        val link = Robolectric.buildActivity(ApplinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("learnhub://tbapp/settings"))).setup()
        val home = shadowOf(link.get()).nextStartedActivity
        link.destroy()
        // The link must lead to the dashboard and not to another screen.
        assertEquals(DashboardActivity::class.java.name, home.component?.className)
        val root = Robolectric.buildActivity(DashboardActivity::class.java, home).setup().get().findViewById<View>(android.R.id.content)
        // Waits for the category, which is shown only after the profile response has been applied.
        idleUntil { "OBC" in texts(root) }
        // The ISO dob is expected on screen as two-digit day/month/year, next to the tab titles.
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Profile", "Account", "Pass", "12/04/1999", "OBC")))
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun theProfileTabsValuesStandBesideTheirLabelsAndTheNamesEditIconEditsTheName() {
        startLocalServer(server, mapOf(
            "/api/v2/students/me?" to """{"success":true,"data":{"_id":"s1","name":"Kiran Das","dob":"1999-03-04T00:00:00Z","meta":{"category":"SC"},"isPaidUser":false,"referral":{"id":"R1"}}}""",
            "/api/v2/students/constants" to """{"success":true,"data":{"casteCategories":["General","SC"],"academicDegrees":["B.Sc"]}}"""))
        AppPreferences.markOnboardingCompleted()
        AppPreferences.setName("Kiran Das")
        // The dashboard is built straight from a settings link intent, without the link activity.
        Robolectric.buildActivity(DashboardActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("learnhub://tbapp/settings"))).setup()
        // The date here is expected day first, so 04/03/1999 comes from the dob's month 03 and day
        // 04.
        idleUntil { shownViewReading("SC") != null && shownViewReading("04/03/1999") != null }

        // A view stands beside a label when its middle lies within the label's height on the screen, right of it.
        fun top(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }
        fun besideLabel(label: String, view: View): Boolean {
            // A label that is not shown counts as not beside anything.
            val at = top(shownViewReading(label) ?: return false)
            // The view's vertical middle: a view at top 200 that is 40 px tall has its middle at
            // 220.
            val middle = top(view)[1] + view.height / 2
            // The view's left edge must lie right of the label's left and inside the root's width.
            // Its middle must lie between the label's top and bottom, inclusive: for a label at
            // 200 that is 30 px tall, a middle of 215 passes and 240 fails.
            return top(view)[0] in at[0] + 1 until view.rootView.width && middle in at[1]..at[1] + shownViewReading(label)!!.height
        }
        val values = mapOf("Full name" to "Kiran Das", "Category" to "SC", "DOB" to "04/03/1999")
        // Keeps only the labels whose value is shown beside them; the test passes only when all
        // three keys remain, in order.
        assertEquals(values.keys.toList(), values.filter { (label, value) -> shownViewReading(value)?.let { besideLabel(label, it) } == true }.keys.toList())

        // Candidate edit icons are the shown, clickable image views in every shown window.
        val editIcons = shownWindows().flatMap { allViews(it).filterIsInstance<ImageView>().filter { it.isShown && it.hasOnClickListeners() } }
        // single fails when no icon, or more than one, lines up with the Full name label.
        tapOn(editIcons.single { besideLabel("Full name", it) })
        // The edit field is found by its prefilled text, in any shown window.
        fun nameField() = shownWindows().flatMap { allViews(it).filterIsInstance<EditText>() }.firstOrNull { it.isShown && it.text.toString() == "Kiran Das" }
        idleUntil { nameField() != null }
        // The name's edit field is expected on the same row as its label.
        assertTrue(besideLabel("Full name", nameField()!!))
    }

    @Test
    fun logoutFromTheSettingsMenuSignsTheStudentOut() {
        // Only the profile is answered, since this test checks just the menu and the logout.
        startLocalServer(server, mapOf("/api/v2/students/me?" to """{"success":true,"data":{"_id":"s1","name":"Asha Rao","isPaidUser":false,"referral":{"id":"R1"}}}"""))
        AppPreferences.markOnboardingCompleted()
        val home = Robolectric.buildActivity(DashboardActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("learnhub://tbapp/settings"))).setup().get()
        // The menu of the action bar's toolbar, as its overflow lists it.
        fun menu() = allViews(home.window.decorView).filterIsInstance<Toolbar>().map { it.menu }.firstOrNull { it.size() > 0 }
        // Lists the titles of the visible items, in menu order, and gives an empty list while no
        // menu is built.
        fun shown() = menu()?.let { menu -> (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.title.toString() } }.orEmpty()
        idleUntil { "Logout" in shown() }
        // Exactly these two items are visible, in this order.
        assertEquals(listOf("Rate us", "Logout"), shown())

        val menu = menu()!!
        // Runs the Logout item's action by its id, as a selection would, with no flags.
        menu.performIdentifierAction((0 until menu.size()).map { menu.getItem(it) }.first { it.title == "Logout" }.itemId, 0)
        // The logout is expected to finish the dashboard.
        idleUntil { home.isFinishing }
        // The stored server token is cleared to an empty string.
        assertEquals("", AppPreferences.getServerToken())
        // The login screen is started from the dashboard itself.
        val login = shadowOf(home).nextStartedActivity
        assertEquals(LoginActivityV2::class.java.name, login.component?.className)
    }
}
