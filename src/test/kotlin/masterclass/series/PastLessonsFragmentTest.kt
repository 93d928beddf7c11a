/*
 * Drives SeriesDetailsTabActivity for series ms1 under Robolectric against a local server that
 * serves the series, its lessons and its past lessons. Each test starts the activity through a
 * plain host activity, takes the Intent the host recorded and builds the screen from it. It then
 * opens the past classes tab and finds PastLessonsFragment among the screen's fragments. One test
 * binds the first past lesson into a card by hand and taps it, and the other serves a failed past
 * reply and reads the fragment's shown texts.
 */
package masterclass.series

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.masterclass.ui.seriesDetails.SeriesDetailsTabActivity
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.allViews
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.tap

/** A series' past classes tab: each class the server lists as past, and a tapped one opens its lesson (its recording and notes). */
@RunWith(RobolectricTestRunner::class)
class PastLessonsFragmentTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aTappedPastClassOpensItsLesson() {
        // The past key with its query is listed before the bare lessons key, and linkedMapOf keeps
        // that order, so where one key starts with another the longer one comes first.
        startLocalServer(server, linkedMapOf(
            "/api/v1/mclass-series/ms1/lessons?lessonType=past&skip=0" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"lessons":[
                {"_id":"l9","properties":{"name":"Linear equations","startTime":"2026-12-01T09:30:00Z","endTime":"2026-12-01T11:00:00Z"},
                "mcSeriesId":"ms1","mcSeriesName":"Algebra Live","modules":[{"type":"Live Class","streamStatus":"finished"}]}]}}""",
            "/api/v1/mclass-series/ms1/lessons" to """{"success":true,"data":{"lessons":[]}}""",
            "/api/v1/mclass-series/ms1" to """{"success":true,"data":{"masterclassSeries":{"_id":"ms1","isEnrolled":true,
                "marketingDetails":{"pitchImage":"","pitchCids":[],"thumb":""},
                "properties":{"createdOn":"2026-11-01","startTime":"2026-11-02","endTime":"2027-02-01","title":"Algebra Live"}}}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SeriesDetailsTabActivity.start(host, "ms1", seriesTitle = "Algebra Live")
        // The screen is built from the Intent that start recorded on the host, so it gets the
        // series id ms1 and its title.
        val screen = Robolectric.buildActivity(SeriesDetailsTabActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // The student opens the past classes tab.
        screen.binding.tabs.getTabAt(1)!!.select()
        // This is a local function, so each call looks the fragment up again, because the fragment
        // only appears after the tab is selected.
        fun past() = screen.supportFragmentManager.fragments.filterIsInstance<PastLessonsFragment>().firstOrNull()
        // Waits until the fragment is added and its adapter holds exactly the one past lesson.
        idleUntil { past()?.let { it.isAdded && it.adapter1.itemCount == 1 } == true }
        val rows = past()!!.adapter1
        val list = past()!!.requireView().findViewById<RecyclerView>(R.id.recycler)
        // The card is created and bound straight from the adapter, with the fragment's list as
        // parent, so row 0's view exists without any layout or scrolling.
        val card = rows.createViewHolder(list, rows.getItemViewType(0)).also { rows.bindViewHolder(it, 0) }.itemView
        assertEquals("Linear equations", card.findViewById<TextView>(R.id.tvClassName).text.toString())

        // The class opens its lesson (through the masterclass channel the app starts).
        card.performClick()
        var opened: Intent? = null
        // Polls the screen's next started Intent until the click's navigation has run on the
        // looper.
        idleUntil { opened = shadowOf(screen).nextStartedActivity; opened != null }
        assertEquals(LessonsExploreActivity::class.java.name, opened!!.component!!.className)
        // The Intent must carry the lesson id l9 as module_id, the series id as parent_id and the
        // series name from the reply.
        assertEquals(listOf("l9", "ms1", "Algebra Live"), listOf("module_id", "parent_id", "masterClassSeriesName").map { opened!!.getStringExtra(it) })
    }

    @Test
    fun aFailedReplySaysThereAreNoPastClasses() {
        // The past reply has success false and carries no data.
        startLocalServer(server, linkedMapOf(
            "/api/v1/mclass-series/ms1/lessons?lessonType=past" to """{"success":false,"message":"failed"}""",
            "/api/v1/mclass-series/ms1/lessons" to """{"success":true,"data":{"lessons":[]}}""",
            "/api/v1/mclass-series/ms1" to """{"success":true,"data":{"masterclassSeries":{"_id":"ms1","isEnrolled":true,
                "marketingDetails":{"pitchImage":"","pitchCids":[],"thumb":""},
                "properties":{"createdOn":"2026-11-01","startTime":"2026-11-02","endTime":"2027-02-01","title":"Algebra Live"}}}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SeriesDetailsTabActivity.start(host, "ms1", seriesTitle = "Algebra Live")
        val screen = Robolectric.buildActivity(SeriesDetailsTabActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Idles the main looper so the screen's pending work runs before the tab is tapped by its
        // text.
        shadowOf(Looper.getMainLooper()).idle()

        // The student opens the past classes tab by its name.
        tap("Past classes")
        fun past() = screen.supportFragmentManager.fragments.filterIsInstance<PastLessonsFragment>().firstOrNull()?.view
        // Collects the texts of the fragment's shown TextViews in view order, and returns an empty
        // list while the fragment has no view.
        fun shown() = past()?.let { view -> allViews(view).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList() }.orEmpty()
        idleUntil { "No classes yet" in shown() }
        // Only the empty-state title and subtitle may show, with no text from any lesson row.
        assertEquals(listOf("No classes yet", "Classes will show here once they are added"), shown())
    }
}
