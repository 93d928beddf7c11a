/*
 * Each test marks onboarding done and opens the dashboard the way the router sends the student
 * there. It then scrolls the dashboard list until the profile cards' row is shown, scrolls that
 * row to the birth date card, fills its field and taps Submit. What follows is checked through the
 * requests the local server received, the stored preferences and the profile strength text.
 * Scrolling and idling the main looper is needed at each step, because a RecyclerView binds only
 * the items in view.
 */
package app.dashboard2

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.goalstate.AppPreferences
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.router.RouterActivity
import com.google.android.material.textfield.TextInputLayout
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
import testjobs.idleUntil
import testjobs.requestsUntil
import testjobs.startLocalServer
import testjobs.tap

/**
 * The dashboard's profile cards, one per missing detail: each shows its own words and action only, and the birth date
 * card takes the date typed into its field and sends it when its button is tapped.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardProfileCardsTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun theBirthDateCardSendsTheTypedDateAndNoCardShowsTheSaveDialogsButtons() {
        // The partial-update path answers with success, so the typed date is accepted.
        startLocalServer(server, mapOf("/api/v2/students/me/partial" to """{"success":true,"data":{}}"""))
        AppPreferences.markOnboardingCompleted()
        // The router decides where an onboarded student goes. Its next started intent is what
        // builds the dashboard on the next line.
        val router = Robolectric.buildActivity(RouterActivity::class.java).setup().get()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        // Runs every task due on the main looper, so scrolling results get bound.
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        // The cards' row, scrolled into the window as the student scrolls the dashboard.
        val list = dashboard.findViewById<RecyclerView>(R.id.dashRecyclerView)
        // Scrolls to each dashboard position in turn and idles. It returns the cards row at the
        // first position where it is shown, or null if there is none.
        fun cardsRow() = (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { list.scrollToPosition(it); idle()
            allViews(list).filterIsInstance<RecyclerView>().firstOrNull { it.id == R.id.update_profile_cards_rv && it.isShown } }
        idleUntil { cardsRow() != null }
        val cards = cardsRow()!!
        fun shownWords() = allViews(cards).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
        // Collects the shown words of every card, scrolling to each one first, since only cards in
        // view are bound.
        val words = (0 until cards.adapter!!.itemCount).flatMap { cards.scrollToPosition(it); idle(); shownWords() }
        // The save dialog's "Don't save" and "Save changes" buttons must not leak into any card.
        assertTrue(words.toString(), "Add category" in words && "What is your qualification?" in words && "Don't save" !in words && "Save changes" !in words)

        val position = (0 until cards.adapter!!.itemCount).first { cards.scrollToPosition(it); idle(); "When were you born" in shownWords() }
        val card = cards.findViewHolderForAdapterPosition(position)!!.itemView
        // The field with hint "DOB" takes the date as day/month/year.
        allViews(card).filterIsInstance<TextInputLayout>().single { it.hint == "DOB" }.editText!!.setText("04/03/1999")
        tap("Submit", within = card)

        val sent = requestsUntil(server) { taken -> taken.any { it.requestUrl!!.encodedPath() == "/api/v2/students/me/partial" } }
            .first { it.requestUrl!!.encodedPath() == "/api/v2/students/me/partial" }
        // "04/03/1999" is sent as 4 March 1999: dob starts with "1999-03-04".
        assertTrue(sent.requestUrl.toString(), sent.requestUrl!!.queryParameter("dob").orEmpty().startsWith("1999-03-04"))
        // The preferences keep the date as typed.
        assertEquals("04/03/1999", AppPreferences.getDob())
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aBirthDateTheServerRefusesIsNeitherSavedNorCredited() {
        // With no answers at all, the partial update fails.
        startLocalServer(server, emptyMap()) // the server refuses the update
        AppPreferences.markOnboardingCompleted()
        val router = Robolectric.buildActivity(RouterActivity::class.java).setup().get()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        val list = dashboard.findViewById<RecyclerView>(R.id.dashRecyclerView)
        fun cardsRow() = (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { list.scrollToPosition(it); idle()
            allViews(list).filterIsInstance<RecyclerView>().firstOrNull { it.id == R.id.update_profile_cards_rv && it.isShown } }
        idleUntil { cardsRow() != null }
        val cards = cardsRow()!!
        // Climbs from the cards row through its ancestors until one contains percent_tv, the
        // profile strength text shown with the cards.
        val strength = generateSequence(cards.parent as View) { it.parent as? View }.firstNotNullOf { it.findViewById<TextView>(R.id.percent_tv) }
        val strengthBefore = strength.text.toString()
        fun shownWords() = allViews(cards).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
        val position = (0 until cards.adapter!!.itemCount).first { cards.scrollToPosition(it); idle(); "When were you born" in shownWords() }
        val card = cards.findViewHolderForAdapterPosition(position)!!.itemView
        allViews(card).filterIsInstance<TextInputLayout>().single { it.hint == "DOB" }.editText!!.setText("04/03/1999")
        tap("Submit", within = card)

        requestsUntil(server) { taken -> taken.any { it.requestUrl!!.encodedPath() == "/api/v2/students/me/partial" } }
        // There is nothing to wait on after a refusal, so the test lets a second of wall time pass
        // for the failed reply to be handled.
        val replied = System.currentTimeMillis() + 1_000
        idleUntil { System.currentTimeMillis() > replied }
        assertEquals(null, AppPreferences.getDob())
        // The strength text is unchanged, so the refused date was not counted.
        assertEquals(strengthBefore, strength.text.toString())
    }
}
