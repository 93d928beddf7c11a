/*
 * Drives the goal dashboard screen under Robolectric against a local MockWebServer that answers
 * each endpoint with canned JSON. Each test launches the screen the way navigation does: it calls
 * start() from a plain host activity, then builds the activity from the intent that call produced.
 * It then waits on the dashboard RecyclerView's adapter until the replies have become rows. The
 * first test checks the row order, each section's data, the shown title and the requests' query
 * strings, and the second taps the empty-course row's button. The last two share
 * tapCourseCardModule, which serves one course with one completed module, taps that module and
 * returns the intent of the screen it opened.
 */
package com.dornerio.tbapp.tb_super.postPurchase

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.MasterclassSeries
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementList
import com.dornerio.tbapp.models.tb_super.postPurchase.QuickNavHorizontalModel
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.testbookSelect.AldeRen.AldeRenCardData
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import garrirex.dashboard.ui.SuperDashboardAdapter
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
import testjobs.rowTexts
import testjobs.shownViewReading
import testjobs.startLocalServer
import testjobs.tap
import app.core.EmptyCourseModel
import garrirex.GalraVelFragment
import testjobs.texts

/**
 * A purchased goal opened: its dashboard tab loads the goal's courses, live classes, live series and announcements from the server and
 * lists them; an ongoing course's card shows its module under the module's category heading, and a tap on a test or quiz the
 * student has attempted there opens the test's analysis or the quiz's result.
 */
@RunWith(RobolectricTestRunner::class)
class GalraVelActivityTest {
    /**
     * One server per test instance; JUnit makes a new instance for each test, and stop() shuts it
     * down after each one.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aPurchasedGoalsDashboardListsItsSections() {
        // A JSON fragment spliced into every reply, so all four answers carry the same server
        // time, 2026-01-05T10:00:00Z, which lies inside the lesson's availFrom to availTill
        // window.
        val now = """"success":true,"curTime":"2026-01-05T10:00:00Z","message":"""""
        // The reply keys carry no query string, while the requests checked at the end carry
        // goalIds or docId parameters.
        startLocalServer(server, linkedMapOf(
            "/api/v2/classes/toast" to """{$now,"data":{"classes":[{"id":"c1","titles":"Quant Batch","completedModules":2,"totalModules":10,
                "isFree":false,"modules":[{"_id":"m1","name":"Ratio notes","type":"Notes","category":"continue",
                "availableFrom":"2026-01-02T00:00:00Z"}],"classType":{"type":"live","classFrom":"2026-01-01T00:00:00Z"}}]}}""",
            "/api/v1/mclass-series/lessons" to """{$now,"data":{"lessons":[{"_id":"l1","mcSeriesId":"ms1","mcSeriesName":"Algebra Live",
                "properties":{"name":"Ratios","availFrom":"2026-01-05T00:00:00Z","availTill":"2026-01-06T00:00:00Z",
                "startTime":"2026-01-05T12:00:00Z","endTime":"2026-01-05T13:00:00Z"}}]}}""",
            "/api/v1/mclass-series/ongoing" to """{$now,"data":{"ongoingSeries":[{"_id":"ms1","isEnrolled":true,
                "marketingDetails":{"pitchImage":"p.png","pitchCids":[],"thumb":"t.png"},
                "properties":{"createdOn":"2026-01-01","startTime":"2026-01-02T00:00:00Z","endTime":"2026-02-01T00:00:00Z","title":"Algebra Live"}}]}}""",
            "/api/v1/gen-announcements" to """{$now,"data":{"maxLength":10,"announcements":[{"_id":"a1","collection":"goals","docId":"g1",
                "createdOn":"2026-01-04T10:00:00Z","isActive":true,"msg":"New mock test on Sunday"}]}}"""))
        // As the app's navigation does: start() from a screen, for the goal the student owns.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // start() only fires an intent from the host; it carries the goal id "g1" and the title
        // "SSC Goal".
        GalraVelActivity.start(from, "g1", "SSC Goal")
        // nextStartedActivity hands back that intent, so the screen is built with exactly the
        // extras start() put in it.
        val activity = Robolectric.buildActivity(GalraVelActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        // A lambda, so each call looks the view up afresh; it is nullable because the view may not
        // exist until the dashboard's layout is in place.
        val recycler = { activity.findViewById<RecyclerView?>(com.dornerio.tbapp.tb_super.R.id.parentRecyclerView) }
        // At least one row means the replies have arrived and been submitted to the adapter.
        idleUntil { (recycler()?.adapter?.itemCount ?: 0) > 0 }

        // currentList is the list last submitted to the adapter, so the assertions read data
        // rather than views.
        val items = (recycler()!!.adapter as SuperDashboardAdapter).currentList
        // Expected indices: 0 QuickNav, then heading and section pairs at 1–2, 3–4, 5–6 and 7–8;
        // the lines below and the row binding rely on these positions. Headings compare by their
        // string resource id, and an unexpected row shows its class name so a mismatch names it.
        assertEquals(listOf("QuickNav", "Heading:${R.string.announcement_title}", "Announcements", "Heading:${R.string.my_courses}", "Courses",
            "Heading:${R.string.daily_live_class}", "Lessons", "Heading:${R.string.quick_nav_live_series_title}", "Series"),
            items.map { when (it) { is QuickNavHorizontalModel -> "QuickNav"; is SyriLinScreenHeading -> "Heading:${it.title}"
                is AnnouncementList -> "Announcements"; is AldeRenCardData -> "Courses"; is LessonsModel.Data -> "Lessons"
                is MasterclassSeries -> "Series"; else -> it.javaClass.simpleName } })
        assertEquals("New mock test on Sunday", (items[2] as AnnouncementList).list.single().msg)
        assertEquals(listOf("c1" to "Quant Batch"), (items[4] as AldeRenCardData).aldeRen.map { it.id to it.titles })
        assertEquals("Ratios", (items[6] as LessonsModel.Data).lessons.single().properties.name)
        assertEquals("Algebra Live", (items[8] as MasterclassSeries).properties.title)
        // Checks that the list has laid out at least one row as a view, not only held the data.
        assertTrue(recycler()!!.childCount > 0)
        // The goal title passed to start() is shown with " ▼" after it; the message lists every
        // text found if it is missing.
        assertTrue(texts(activity.window.decorView).toString(), "SSC Goal ▼" in texts(activity.window.decorView))
        // An unchecked cast, so that createViewHolder and bindViewHolder accept a plain
        // ViewHolder.
        val rows = recycler()!!.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Builds and binds row 4 (the courses) into a fresh holder, whether or not the recycler
        // has laid that row out on screen.
        val courses = rows.createViewHolder(recycler()!!, rows.getItemViewType(4)).also { rows.bindViewHolder(it, 4) }
        // The course cards sit in the first nested RecyclerView of that row.
        val cards = allViews(courses.itemView).filterIsInstance<RecyclerView>().first()
        // The module's category "continue" appears as the heading "Continue" above the module name
        // "Ratio notes".
        assertTrue(rowTexts(cards).toString(), rowTexts(cards).containsAll(listOf("Quant Batch", "Continue", "Ratio notes")))
        // Taking exactly requestCount requests drains those already received, so takeRequest never
        // blocks waiting for one more.
        val paths = List(server.requestCount) { server.takeRequest().path!! }
        // Prefix matches: any parameters after the goal id go unchecked; the announcements are
        // asked for by docId rather than goalIds.
        for (asked in listOf("/api/v2/classes/toast?goalIds=g1", "/api/v1/mclass-series/lessons?goalIds=g1", "/api/v1/gen-announcements?docId=g1",
                "/api/v1/mclass-series/ongoing?goalIds=g1"))
            assertTrue(asked, paths.any { it.startsWith(asked) })
    }

    /** A goal bought with no course enrolled yet: its home lists the empty-course row under My courses, whose Add course opens the Courses tab. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aGoalWithNoCourseEnrolledShowsTheEmptyCourseRow() {
        // An empty classes array: the goal has no course.
        startLocalServer(server, mapOf("/api/v2/classes/toast" to """{"success":true,"curTime":"2026-01-05T10:00:00Z","data":{"classes":[]}}"""))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        GalraVelActivity.start(from, "g1", "SSC Goal")
        val activity = Robolectric.buildActivity(GalraVelActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val recycler = { activity.findViewById<RecyclerView?>(com.dornerio.tbapp.tb_super.R.id.parentRecyclerView) }
        // Both conditions are needed, because the empty-course row being in the list does not mean
        // its "Add course" view is shown yet.
        idleUntil { (recycler()?.adapter as SuperDashboardAdapter?)?.currentList.orEmpty().any { it is EmptyCourseModel } && shownViewReading("Add course") != null }

        tap("Add course")
        // single() also fails if there is not exactly one GalraVelFragment; page 1 of its pager is
        // the Courses tab.
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<GalraVelFragment>().single().binding.galraVelVp.currentItem)
    }

    @Test
    fun anAttemptedTestOnACourseCardOpensItsAnalysis() {
        // The module fragment supplies the id and type; the intent's class name selects which
        // started screen to return.
        val analysis = tapCourseCardModule("Ratio mock test", """"_id":"t1","type":"Test"""", TestAnalysis2Activity::class.java.name)
        assertEquals("t1", analysis.getStringExtra("key_test_id"))
    }

    @Test
    fun anAttemptedQuizOnACourseCardOpensItsResult() {
        // Unlike the test module, the quiz also lists the course it belongs to.
        val result = tapCourseCardModule("Ratio quiz", """"_id":"q1","type":"Quiz","courses":[{"id":"c1","name":"Quant Batch"}]""",
            TestPromotionActivity::class.java.name)
        // The quiz id travels inside a TestPromoStartParams parcelable under "start_params", not
        // as a plain string extra.
        assertEquals("q1", (result.extras!!.getParcelable("start_params") as TestPromoStartParams?)?.testId)
    }

    /** Opens the goal's dashboard with one course whose card holds [name], a module the student has completed, taps its row and returns the screen started of class [opens]. */
    private fun tapCourseCardModule(name: String, module: String, opens: String): Intent {
        // The module fragment is spliced in before the name, and the summary status "completed"
        // marks it as attempted.
        startLocalServer(server, mapOf("/api/v2/classes/toast" to """{"success":true,"curTime":"2026-01-05T10:00:00Z","data":{"classes":[{"id":"c1",
            "titles":"Quant Batch","completedModules":2,"totalModules":10,"isFree":false,"modules":[{$module,"name":"$name","category":"continue",
            "availableFrom":"2026-01-02T00:00:00Z","summary":{"status":"completed"}}],"classType":{"type":"live","classFrom":"2026-01-01T00:00:00Z"}}]}}"""))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        GalraVelActivity.start(from, "g1", "SSC Goal")
        val activity = Robolectric.buildActivity(GalraVelActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val recycler = { activity.findViewById<RecyclerView?>(com.dornerio.tbapp.tb_super.R.id.parentRecyclerView) }
        idleUntil { (recycler()?.adapter as SuperDashboardAdapter?)?.currentList.orEmpty().any { it is AldeRenCardData } }

        // Scrolled to the courses' row, as the student scrolls the dashboard, then the module's shown name tapped.
        val at = (recycler()!!.adapter as SuperDashboardAdapter).currentList.indexOfFirst { it is AldeRenCardData }
        // Each pass scrolls to the courses row and runs the main looper, so the row's views get
        // laid out, until a shown view reads the module's name.
        idleUntil { recycler()!!.scrollToPosition(at); shadowOf(Looper.getMainLooper()).idle(); shownViewReading(name) != null }
        tap(name)

        // Set inside the lambda below and read after it, so it has to be a var.
        var opened: Intent? = null
        idleUntil {
            // Drains every started intent on each pass; generateSequence stops at the first null.
            // Intents for other screens are skipped, and the last match is kept.
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach { if (it.component?.className == opens) opened = it }
            opened != null
        }
        // The throw also turns opened into a non-null Intent for the caller.
        return opened ?: throw AssertionError("$opens not started")
    }
}
