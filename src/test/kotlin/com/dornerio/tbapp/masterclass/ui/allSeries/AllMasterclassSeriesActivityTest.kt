/*
 * Opens the series screen the way another screen does: a bare host activity calls the static
 * start, and Robolectric builds the screen from the intent the host's shadow recorded. Routes are
 * keyed by path plus query and serve JSON for super-groups, lessons, ongoing series and reminders.
 * Each test waits with idleUntil for the adapters to fill. It then reads row texts, taps views or
 * clicks them, and checks either the "masterclassID" extra of the next started activity or the
 * requests the server recorded.
 */
package com.dornerio.tbapp.masterclass.ui.allSeries

import android.app.Activity
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.startLocalServer
import testjobs.tapOn

/** The masterclass series page, opened from a "view all": the server's categories as chips, and the first one's ongoing series, whose card opens it. */
@RunWith(RobolectricTestRunner::class)
class AllMasterclassSeriesActivityTest {
    /**
     * Shared by the tests and shut down after each one.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theSeriesPageListsTheCategoriesAndTheFirstOnesSeries() {
        // The ongoing route includes superGroupId=sg1, so it is served only when the screen asks
        // for the first category by its id.
        startLocalServer(server, mapOf(
            "/api/v1/mclass-series/super-groups" to """{"success":true,"data":{"superGroups":[
                {"_id":"sg1","name":"Banking Exams","count":4,"hasOngoing":true},{"_id":"sg2","name":"Teaching","count":2,"hasOngoing":false}]}}""",
            "/api/v1/mclass-series/lessons" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"lessons":[]}}""",
            "/api/v1/mclass-series/ongoing?superGroupId=sg1" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","message":"","data":{"ongoingSeries":[
                {"_id":"ms1","isEnrolled":false,"marketingDetails":{"thumb":"","pitchImage":"","pitchCids":[]},
                "properties":{"title":"Reasoning in 30 days","createdOn":"2026-11-01T10:00:00Z","startTime":"2026-11-05T10:00:00Z","endTime":"2027-01-05T10:00:00Z"}}]}}"""))
        // A plain Activity is enough to call start and record the intent it launches.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        AllMasterclassSeriesActivity.start(host)
        // nextStartedActivity takes the intent that start recorded, so the screen gets the same
        // extras it would get in the app.
        val screen = Robolectric.buildActivity(AllMasterclassSeriesActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = screen.binding.recyclerLesson
        // Returns an empty list until the category adapter has items, so the idle condition can
        // keep retrying instead of reading an empty list.
        fun categories() = screen.binding.categoryList.takeIf { (it.adapter?.itemCount ?: 0) > 0 }?.let { rowTexts(it) }.orEmpty()
        idleUntil { (list.adapter?.itemCount ?: 0) == 2 && categories().isNotEmpty() }

        // The server names the first category "Banking Exams", but its chip is expected to read
        // "Banking".
        assertEquals(listOf("Banking", "Teaching"), categories())
        // The ongoing series' heading, then the series' card, which opens that series.
        assertEquals(listOf("Ongoing live class series"), rowTexts(list))
        // Position 1 is the card after the heading at 0. It stays null until the list has laid
        // that holder out.
        fun card() = list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<android.view.View>(com.dornerio.tbapp.masterclass.R.id.ivSeries)
        idleUntil { card() != null }
        tapOn(card()!!)
        // The started activity receives the series id under "masterclassID".
        assertEquals("ms1", shadowOf(screen).nextStartedActivity.getStringExtra("masterclassID"))
    }

    @Test
    fun aLiveClassOffersJoinAndAnUpcomingOneSetsItsReminder() {
        // Builds one lesson's JSON. With the server time at 10:00 on 10 Dec, l1 started at 09:30
        // and is "broadcasting"; l2 starts on 20 Dec with an empty stream status.
        fun lesson(id: String, start: String, stream: String) = """{"_id":"$id","properties":{"name":"Class $id","startTime":"$start","endTime":"2026-12-20T11:00:00Z",
            "availFrom":"$start","availTill":"2026-12-20T11:00:00Z"},"mcSeriesId":"ms1","mcSeriesName":"Algebra Live","instructors":[],"modules":[{"type":"Live Class","streamStatus":"$stream"}]}"""
        // The reminders route answers the reminder POST with reminderFlag true.
        startLocalServer(server, mapOf(
            "/api/v1/reminders" to """{"success":true,"details":{"reminderFlag":true}}""",
            "/api/v1/mclass-series/super-groups" to """{"success":true,"data":{"superGroups":[{"_id":"sg1","name":"Banking Exams","count":4,"hasOngoing":false}]}}""",
            "/api/v1/mclass-series/lessons" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"lessons":[
                ${lesson("l1", "2026-12-10T09:30:00Z", "broadcasting")},${lesson("l2", "2026-12-20T09:30:00Z", "")}]}}""",
            "/api/v1/mclass-series/ongoing" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","message":"","data":{"ongoingSeries":[]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AllMasterclassSeriesActivity.start(host)
        val screen = Robolectric.buildActivity(AllMasterclassSeriesActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = screen.binding.recyclerLesson
        // Each class card of the lessons row, created and bound by the row's adapter.
        fun cards(): List<android.view.View> {
            // Measuring and laying out the list makes its children exist so the nested row can be
            // found.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            // Skips the first RecyclerView in the walk and takes the first remaining one that
            // holds a reminder view. It returns an empty list until that row exists.
            val row = testjobs.allViews(list).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().drop(1)
                .firstOrNull { r -> testjobs.allViews(r).any { it.id == com.dornerio.tbapp.masterclass.R.id.linear_reminder } } ?: return emptyList()
            // The unchecked cast lets the test call createViewHolder and bindViewHolder itself.
            val rows = row.adapter as androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>
            // A fresh holder is created and bound for every item, so each class gets a card
            // whether or not it is on screen. The filter keeps only the views that have a reminder
            // area.
            return (0 until rows.itemCount).map { rows.createViewHolder(row, rows.getItemViewType(it)).also { h -> rows.bindViewHolder(h, it) }.itemView }
                .filter { it.findViewById<android.view.View>(com.dornerio.tbapp.masterclass.R.id.linear_reminder) != null }
        }
        // The reminder area's label names the card's action.
        fun action(card: android.view.View) = card.findViewById<android.widget.TextView>(com.dornerio.tbapp.masterclass.R.id.tv_remind_txt).text.toString()
        idleUntil { cards().size == 2 }

        // The live lesson offers "Join class" and the upcoming one offers "Remind me".
        assertEquals(listOf("Join class", "Remind me"), cards().map(::action))
        // The class's date shows on the upcoming card only (the live one carries its live tag instead).
        fun date(card: android.view.View) = card.findViewById<android.widget.TextView>(com.dornerio.tbapp.masterclass.R.id.tv_date_month)
            .takeIf { v -> generateSequence<android.view.View>(v) { it.parent as? android.view.View }.all { it.visibility == android.view.View.VISIBLE } }?.text?.toString()
        // date returns null unless the date view and every ancestor are visible, so the live card
        // yields null.
        assertEquals(listOf(null, "20 Dec"), cards().map(::date))
        // Advances the paused main-looper clock two seconds and runs anything posted for that span
        // before the reminder tap.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // cards() rebuilds the holders, so the click goes to a freshly bound card. The label is
        // then re-read from cards built again from the adapter's data.
        cards()[1].findViewById<android.view.View>(com.dornerio.tbapp.masterclass.R.id.linear_reminder).performClick()
        idleUntil { cards().map(::action) == listOf("Join class", "Reminder set") }
        assertEquals(listOf("Join class", "Reminder set"), cards().map(::action))
        // takeRequest with a zero wait returns null once no request is queued, which ends the
        // sequence. single requires exactly one POST, and it must be to the reminders path.
        assertEquals("/api/v1/reminders", generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }.single { it.method == "POST" }.requestUrl!!.encodedPath())
    }

    @Test
    fun aTappedCategoryShowsItsOwnSeries() {
        // Builds an ongoing-series answer holding one series with the given id and title.
        fun series(id: String, title: String) = """{"success":true,"curTime":"2026-12-10T10:00:00Z","message":"","data":{"ongoingSeries":[
            {"_id":"$id","isEnrolled":false,"marketingDetails":{"thumb":"","pitchImage":"","pitchCids":[]},
            "properties":{"title":"$title","createdOn":"2026-11-01T10:00:00Z","startTime":"2026-11-05T10:00:00Z","endTime":"2027-01-05T10:00:00Z"}}]}}"""
        startLocalServer(server, mapOf(
            "/api/v1/mclass-series/super-groups" to """{"success":true,"data":{"superGroups":[
                {"_id":"sg1","name":"Banking Exams","count":4,"hasOngoing":true},{"_id":"sg2","name":"Teaching","count":2,"hasOngoing":true}]}}""",
            "/api/v1/mclass-series/lessons" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"lessons":[]}}""",
            "/api/v1/mclass-series/ongoing?superGroupId=sg1" to series("ms1", "Reasoning in 30 days"),
            "/api/v1/mclass-series/ongoing?superGroupId=sg2" to series("ms2", "Pedagogy basics")))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AllMasterclassSeriesActivity.start(host)
        val screen = Robolectric.buildActivity(AllMasterclassSeriesActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = screen.binding.recyclerLesson
        // Taps the card at position 1 and returns the id the started activity got. It returns null
        // while the card is absent, and each call consumes the next started intent.
        fun opened(): String? {
            tapOn(list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById(com.dornerio.tbapp.masterclass.R.id.ivSeries) ?: return null)
            return shadowOf(screen).nextStartedActivity?.getStringExtra("masterclassID")
        }
        // Two list items (the heading and the card) and two category chips must be present before
        // the first tap.
        idleUntil { (list.adapter?.itemCount ?: 0) == 2 && (screen.binding.categoryList.adapter?.itemCount ?: 0) == 2 }
        // The first category, sg1, is shown first, so its card opens ms1.
        assertEquals("ms1", opened())

        val categories = screen.binding.categoryList
        // Lays out the category list so its chip text views exist to be found.
        categories.measure(0, 0); categories.layout(0, 0, 1080, 200)
        testjobs.allViews(categories).filterIsInstance<android.widget.TextView>().first { it.text.toString() == "Teaching" }.performClick()
        var series: String? = null
        // Keeps tapping until the card opens ms2, since earlier taps can still open ms1 while
        // sg2's series load. The variable keeps the last result for the assertion.
        idleUntil { series = opened(); series == "ms2" }
        assertEquals("ms2", series)
    }
}
