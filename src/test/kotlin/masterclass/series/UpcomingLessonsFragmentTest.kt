/*
 * Robolectric tests that open SeriesDetailsTabActivity against a MockWebServer and check
 * UpcomingLessonsFragment through its adapter and views. Each test starts the local server first,
 * using either fixed path answers or a dispatcher assigned afterwards that routes by path prefix.
 * A bare host activity then calls SeriesDetailsTabActivity.start, and the screen is built from the
 * intent that the host recorded, so the extras passed to start reach it. The fragment loads
 * asynchronously, so every test finds it again through the fragment manager and polls with
 * idleUntil before asserting.
 */
package masterclass.series

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.masterclass.adapter.PastClassViewHolder
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.masterclass.ui.seriesDetails.SeriesDetailsTabActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testjobs.allViews
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.tap
import testjobs.tapOn

/**
 * A series' upcoming classes, each card in the state the server's time and the class's live module
 * give it: live now, starting soon, over though inside its slot, upcoming (with the reminder bell),
 * or ended (a past class). The bell sets the reminder and a second tap cancels it, as the server
 * answers; after four taps the bell only says reminders are off. A tapped card opens its class's lesson.
 * The page's back arrow closes it.
 */
@RunWith(RobolectricTestRunner::class)
class UpcomingLessonsFragmentTest {
    /**
     * JUnit 4 builds a new test-class instance for each test method, so each test gets its own
     * server and its own dispatcher state.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /** The enrolled series ms1, as the server describes it. */
    private val series = """{"success":true,"data":{"masterclassSeries":{"_id":"ms1","isEnrolled":true,
        "marketingDetails":{"pitchImage":"","pitchCids":[],"thumb":""},
        "properties":{"createdOn":"2026-11-01","startTime":"2026-11-02","endTime":"2027-02-01","title":"Algebra Live"}}}}"""

    /**
     * Builds one lesson whose only module is a "Live Class"; availFrom and availTill copy the
     * start and end. The streamStatus field is written only when stream is given, so
     * lesson("soon", …) yields modules [{"type":"Live Class"}] with no status at all.
     */
    private fun lesson(id: String, start: String, end: String, stream: String? = null) =
        """{"_id":"$id","properties":{"name":"Class $id","startTime":"$start","endTime":"$end","availFrom":"$start","availTill":"$end"},
            "mcSeriesId":"ms1","mcSeriesName":"Algebra Live","modules":[{"type":"Live Class"${stream?.let { ""","streamStatus":"$it"""" } ?: ""}}]}"""

    @Test
    fun eachClassShowsItsStateAndTheBellTogglesTheReminder() {
        // No fixed answers are passed, because the dispatcher assigned below replaces whatever
        // answers requests.
        startLocalServer(server, emptyMap())
        // The server reports curTime 10:00Z. "live", "soon" and "over" share the 09:30–11:00 slot
        // that contains it and differ only in stream status (broadcasting, none, recording).
        // "next" is two days later, and "done" ended the day before with status finished.
        val lessons = listOf(
            lesson("live", "2026-12-10T09:30:00Z", "2026-12-10T11:00:00Z", "broadcasting"),
            lesson("soon", "2026-12-10T09:30:00Z", "2026-12-10T11:00:00Z"),
            lesson("over", "2026-12-10T09:30:00Z", "2026-12-10T11:00:00Z", "recording"),
            lesson("next", "2026-12-12T09:30:00Z", "2026-12-12T11:00:00Z"),
            lesson("done", "2026-12-09T09:30:00Z", "2026-12-09T11:00:00Z", "finished")).joinToString(",")
        // Records the method of each reminder request in arrival order; its size after each
        // request decides the flag in the reply.
        val reminders = mutableListOf<String>()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = MockResponse().setBody(when {
                // The request is recorded before the reply is built, so the flag alternates with
                // the count: request 1 gives true, 2 false, 3 true, 4 false.
                request.path!!.startsWith("/api/v1/reminders") -> {
                    reminders += request.method!!
                    """{"success":true,"details":{"reminderFlag":${reminders.size % 2 == 1}}}"""
                }
                // The path includes the query string, so the prefix must use the encoded comma
                // (%2C). Only skip=0 gets the five lessons.
                request.path!!.startsWith("/api/v1/mclass-series/ms1/lessons?lessonType=live%2Cupcoming") -> // one page: the next one is empty
                    """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"lessons":[${if (request.requestUrl!!.queryParameter("skip") == "0") lessons else ""}]}}"""
                // The trailing "?" keeps this from matching the "/ms1/lessons" path; anything else
                // gets success false.
                request.path!!.startsWith("/api/v1/mclass-series/ms1?") -> series
                else -> """{"success":false}"""
            })
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SeriesDetailsTabActivity.start(host, "ms1", seriesTitle = "Algebra Live")
        // shadowOf(host).nextStartedActivity hands over the intent that start() fired, so the real
        // extras reach the screen under test.
        val screen = Robolectric.buildActivity(SeriesDetailsTabActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Looked up on every call because the fragment appears only after the tab activity sets
        // up; it is null until then.
        fun upcoming() = screen.supportFragmentManager.fragments.filterIsInstance<UpcomingLessonsFragment>().firstOrNull()
        // Waits for the fragment to be added and for all five rows, so the positions below exist.
        idleUntil { upcoming()?.let { it.isAdded && it.adapter1.itemCount == 5 } == true }
        val rows = upcoming()!!.adapter1
        val list = upcoming()!!.requireView().findViewById<RecyclerView>(R.id.recycler)
        // Creates and binds a fresh holder for the position without the RecyclerView laying it
        // out, so any row can be inspected whether or not it is on screen. Each call builds a new
        // view, so clicks go to a kept reference such as next.
        fun card(position: Int) = rows.createViewHolder(list, rows.getItemViewType(position)).also { rows.bindViewHolder(it, position) }.itemView
        // Gives null when the live label is hidden, so "no label" compares as null.
        fun label(card: View) = card.findViewById<TextView>(R.id.tv_live).takeIf { it.visibility == View.VISIBLE }?.text?.toString()
        fun bell(card: View) = card.findViewById<View>(R.id.iv_notification).visibility == View.VISIBLE

        // Positions 0 and 1 show "Live now" and "Starting soon"; "over" and "next" show no label.
        assertEquals(listOf("Live now", "Starting soon", null, null), (0..3).map { label(card(it)) })
        // The bell is hidden on the live and starting-soon cards and shown on the last two
        // upcoming cards.
        assertEquals(listOf(false, false, true, true), (0..3).map { bell(card(it)) })
        // The ended class is bound with the past-class layout as its view type.
        assertEquals(PastClassViewHolder.getLayoutRes(), rows.getItemViewType(4))

        // The student taps the upcoming class's bell: set, then cancelled, as the server answers.
        val next = card(3)
        // Each of the two taps waits until the tap's reminder request has arrived and row 3's flag
        // matches the server's reply. Tap 1 is answered true, and tap 2 is answered false.
        val flags = (1..2).map {
            next.findViewById<View>(R.id.iv_notification).performClick()
            // Reads the flag from the adapter's current snapshot, not from the bound view, because
            // the reply updates the item.
            idleUntil { reminders.size == it && rows.snapshot().items[3].reminderFlag == (it == 1) }
            rows.snapshot().items[3].reminderFlag
        }
        assertEquals(listOf(true, false), flags)
        // Three more taps without waiting between them.
        repeat(3) { next.findViewById<View>(R.id.iv_notification).performClick() }
        // Waits only until two more reminder requests have arrived, four in all.
        idleUntil { reminders.size == 4 }
        assertTrue(ShadowToast.showedToast("Reminder disabled")) // the replies' own toasts may come after it
        // Both setting and cancelling go out as POST, and the list holds four, not five, entries.
        assertEquals(listOf("POST", "POST", "POST", "POST"), reminders)
    }

    @Test
    fun aFailedListSaysInItsTitleThatNoClassesAreUpcoming() {
        // Only the series description is mapped; the lessons request matches no entry, and the
        // test expects the no-data state.
        startLocalServer(server, mapOf("/api/v1/mclass-series/ms1?" to series))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SeriesDetailsTabActivity.start(host, "ms1", seriesTitle = "Algebra Live")
        val screen = Robolectric.buildActivity(SeriesDetailsTabActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Null until the fragment's view exists.
        fun noClasses() = screen.supportFragmentManager.fragments.filterIsInstance<UpcomingLessonsFragment>().firstOrNull()
            ?.view?.findViewById<View>(R.id.layoutNoData)
        idleUntil { noClasses()?.visibility == View.VISIBLE }

        // Compares the title and subtitle as one pair, so a failure shows both texts.
        assertEquals("No upcoming classes" to "New classes will be added soon",
            noClasses()!!.findViewById<TextView>(R.id.tv_title).text.toString() to noClasses()!!.findViewById<TextView>(R.id.tv_subtitle).text.toString())
    }

    /** A series whose upcoming list comes back empty says that no classes are upcoming. */
    @Test
    fun anEmptyListSaysThatNoClassesAreUpcoming() {
        // linkedMapOf keeps the lessons path ahead of the series path, which is a prefix of it.
        startLocalServer(server, linkedMapOf(
            "/api/v1/mclass-series/ms1/lessons" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"lessons":[]}}""",
            "/api/v1/mclass-series/ms1" to series))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SeriesDetailsTabActivity.start(host, "ms1", seriesTitle = "Algebra Live")
        val screen = Robolectric.buildActivity(SeriesDetailsTabActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        fun upcoming() = screen.supportFragmentManager.fragments.filterIsInstance<UpcomingLessonsFragment>().firstOrNull()
        fun noClasses() = upcoming()?.view?.findViewById<View>(R.id.layoutNoData)
        // Requiring two requests means the series and lessons loads have both been asked for
        // before the no-data view is accepted as shown.
        idleUntil { server.requestCount >= 2 && noClasses()?.visibility == View.VISIBLE }

        assertEquals(0, upcoming()!!.adapter1.itemCount)
        assertEquals(View.VISIBLE, noClasses()!!.visibility)
    }

    @Test
    fun aTappedUpcomingClassOpensItsLessonForTheGoal() {
        // The first page (skip=0) holds the single lesson "next"; any other lessons request gets
        // an empty list, which ends the list.
        startLocalServer(server, linkedMapOf(
            "/api/v1/mclass-series/ms1/lessons?lessonType=live%2Cupcoming&skip=0" to
                """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"lessons":[${lesson("next", "2026-12-12T09:30:00Z", "2026-12-12T11:00:00Z")}]}}""",
            "/api/v1/mclass-series/ms1/lessons" to """{"success":true,"data":{"lessons":[]}}""",
            "/api/v1/mclass-series/ms1" to series))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // goalId and goalTitle are passed here so that the opened lesson can be checked for them.
        SeriesDetailsTabActivity.start(host, "ms1", seriesTitle = "Algebra Live", goalId = "g1", goalTitle = "SSC")
        val screen = Robolectric.buildActivity(SeriesDetailsTabActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        fun upcoming() = screen.supportFragmentManager.fragments.filterIsInstance<UpcomingLessonsFragment>().firstOrNull()
        idleUntil { upcoming()?.let { it.isAdded && it.adapter1.itemCount == 1 } == true }
        val rows = upcoming()!!.adapter1
        val list = upcoming()!!.requireView().findViewById<RecyclerView>(R.id.recycler)

        // The card opens the class's lesson (through the masterclass channel the app starts), for the series' goal.
        rows.createViewHolder(list, rows.getItemViewType(0)).also { rows.bindViewHolder(it, 0) }.itemView.performClick()
        // A var, because it is assigned inside the idleUntil lambda.
        var opened: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns, so the one found is kept rather than
        // read again.
        idleUntil { opened = shadowOf(screen).nextStartedActivity; opened != null }
        assertEquals(LessonsExploreActivity::class.java.name, opened!!.component!!.className)
        // module_id is the lesson's id, parent_id is the series id, and the goal extras are the
        // ones given to start().
        assertEquals(listOf("next", "ms1", "g1", "SSC"), listOf("module_id", "parent_id", "goalId", "goalTitle").map { opened!!.getStringExtra(it) })
    }

    /** The series page's back arrow, tapped, closes the page. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun theBackArrowClosesTheSeriesPage() {
        // Only the series is mapped, which is enough to build the page and its back arrow.
        startLocalServer(server, mapOf("/api/v1/mclass-series/ms1?" to series))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SeriesDetailsTabActivity.start(host, "ms1", seriesTitle = "Algebra Live")
        val screen = Robolectric.buildActivity(SeriesDetailsTabActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        tapOn(screen.findViewById(R.id.iv_back))
        assertTrue(screen.isFinishing)
    }

    /** A later page that fails says so under the last class, and a tap asks it again; the list's end (an empty page) shows no error. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aFailedPageRetriesOnATapAndTheListsEndShowsNoError() {
        startLocalServer(server, emptyMap())
        // Records every skip value other than 0 that the lessons endpoint receives, so retries of
        // a later page can be counted.
        val asked = mutableListOf<String>()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The series request carries no skip parameter, so a null skip picks it out.
                val skip = request.requestUrl!!.queryParameter("skip")?.also { if (it != "0") asked += it }
                return when {
                    skip == null -> MockResponse().setBody(series)
                    // asked already includes this request, so only the first later-page request
                    // fails. Trace: skip=0 gets the lesson, the first skip=1 gets 500, and the
                    // retried skip=1 gets an empty page.
                    skip != "0" && asked.size == 1 -> MockResponse().setResponseCode(500) // the second page fails once
                    else -> MockResponse().setBody("""{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"lessons":[${
                        if (skip == "0" && "upcoming" in request.path!!) lesson("next", "2026-12-12T09:30:00Z", "2026-12-12T11:00:00Z") else ""}]}}""")
                }
            }
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SeriesDetailsTabActivity.start(host, "ms1", seriesTitle = "Algebra Live")
        val screen = Robolectric.buildActivity(SeriesDetailsTabActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        fun list() = screen.supportFragmentManager.fragments.filterIsInstance<UpcomingLessonsFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler)
        // Only views that are actually shown inside the fragment's list; empty until the list
        // exists.
        fun shown() = list()?.let { allViews(it).filter { view -> view.isShown }.toList() }.orEmpty()
        fun texts() = shown().filterIsInstance<TextView>().map { it.text.toString() }
        idleUntil { "Something went wrong. Retry" in texts() }
        // The message lists the visible texts when the error row is missing.
        assertTrue(texts().toString(), "Something went wrong. Retry" in texts())

        tap("Something went wrong. Retry")
        // Waits for the retried request and for any shown progress bar to disappear, so the empty
        // end page has been handled.
        idleUntil { asked.size == 2 && shown().none { it is ProgressBar } }
        // The retry asks for the same skip value as the failed page.
        assertEquals(listOf("1", "1"), asked)
        assertFalse(texts().toString(), texts().any { it.startsWith("Something went wrong") })
    }
}
