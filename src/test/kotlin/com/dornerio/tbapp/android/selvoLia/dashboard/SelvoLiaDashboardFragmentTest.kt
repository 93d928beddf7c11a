/*
 * Checks a bought skill course's dashboard and how three of its row types rebind. The first test
 * stubs every request the course screen makes on a local server and finds the dashboard's
 * RecyclerView once it holds two items. It lays that list out and polls until the section's
 * progress and the announcement are shown. The other three tests bind a row for one state, then
 * rebind the same holder for a second state as recycling would. After checking that the two states
 * look different, they require the holder to match a freshly created row for the second state. A
 * lazily built plain activity supplies the context for those rows.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.LiveLessonViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SelectVideoViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SelvoLiaTitleViewHolder
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.selvoLia.TodayLiveClasses
import com.dornerio.tbapp.models.viewType.TitleItem
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType
import listeners.ModuleClickListener
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.BoughtCourse
import testjobs.allViews
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.texts

/**
 * A student opens a skill course they bought (and have started: the server names where they left off): its dashboard tab
 * lists the study plan with their progress and the course's announcements.
 */
@RunWith(RobolectricTestRunner::class)
class SelvoLiaDashboardFragmentTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aBoughtSkillCourseDashboardShowsItsStudyPlanProgressAndAnnouncements() {
        // moduleCount gives 1 Notes plus 1 Quiz, so 2 items. The student's record marks m1
        // complete, so the section reads 1/2 items.
        val section = """{"id":"sec1","name":"Algebra","metadata":{"availableFrom":"2026-12-01T10:00:00Z","moduleCount":{"Notes":1,"Quiz":1}}}"""
        startLocalServer(server, mapOf(
            "/api/v2/courses/c1/access" to """{"success":true,"data":{"access":true,"isPremium":true,"isSkillCourse":true}}""",
            "/api/v2_1/products/c1" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"product":{"_id":"c1","titles":"Maths Course",
                "classProperties":{"classType":{"type":"Self Paced"}},"postNote":"New sections every week","items":[$section]}}}""",
            "/api/v2/products/c1/subjects/sections" to """{"success":true,"message":"","curTime":"2026-12-10T10:00:00Z","data":[$section]}""",
            "/api/v2/products/c1/subjects" to """{"success":true,"data":{"subjects":[]}}""",
            "/api/v2/class/c1/student/s1" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"classes":{"sId":"c1",
                "sections":[{"id":"sec1","name":"Algebra","modules":[{"id":"m1","status":"complete"}]}]}}}""",
            "/api/v1/students/me/current-activity" to """{"success":true,"data":{"currentActivity":{"moduleId":"m2","moduleName":"Algebra quiz","moduleType":"Quiz","sectionId":"sec1","sectionName":"Algebra","totalQuestions":"20"}}}""",
            "/api/v1/gen-announcements" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"maxLength":200,"announcements":[{"_id":"a1","collection":"classes","docId":"c1","isActive":true,
                "createdOn":"2026-12-09T10:00:00Z","msg":"Mock test on Sunday","timeLeft":"1 day","announcedBy":{"dp":"","name":"Ravi","role":"Coach","userId":"u1"}}]}}"""))
        val course = BoughtCourse(server) // as its card on the enrolled courses list opens it
        val screen = course.screen
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        // Yields null until a dashboard adapter holds exactly two items, so the polling keeps
        // going. Then it lays the list out at 1080 by 1920 so its rows exist as children, and
        // returns their non-empty texts.
        fun dashboard() = allViews(screen.window.decorView).filterIsInstance<RecyclerView>()
            .firstOrNull { it.adapter is SelvoLiaDashboardAdapter && it.adapter!!.itemCount == 2 }
            ?.let { it.measure(exactly(1080), exactly(1920)); it.layout(0, 0, 1080, 1920); texts(it).filter(String::isNotEmpty) }
        // The final list also holds the announcer's name, the role Coach shown as Your Coach, and
        // the timeLeft 1 day shown as 1 day Ago.
        idleUntil { course.rebuilt() && dashboard()?.containsAll(listOf("1/2 items", "Mock test on Sunday")) == true }

        // The study plan's section with the student's progress in it, then the announcement.
        assertEquals(listOf("Algebra", "1/2 items", "Ravi", "Your Coach", "Mock test on Sunday", "1 day Ago"), dashboard())
    }

    /**
     * lazy builds the activity only when a row test first needs a context; the first test never
     * touches it.
     */
    private val screen by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /** A class of the day on the dashboard's today strip: live now (the server's time before its end) or over. */
    private fun module(live: Boolean) = UnpurchasedModuleItemViewType().apply {
        // The server's time is 10:30, half an hour after the start.
        date = "10 Jan | 10:00 AM"; startTime = "2027-01-10T10:00:00Z"; curTime = "2027-01-10T10:30:00Z"
        // A live class ends at 11:00, after the server's time. One that is over ended at 10:15,
        // before it.
        endTime = if (live) "2027-01-10T11:00:00Z" else "2027-01-10T10:15:00Z"
    }

    /** A tag's look: its text and colour, its icon and background (by the resource each came from). */
    private fun look(text: TextView, icon: ImageView, background: View) = listOf(text.text.toString(), text.currentTextColor, icon.visibility,
        icon.drawable?.let { shadowOf(it).createdFromResId }, background.background?.let { shadowOf(it).createdFromResId })

    /** The today strip's row that showed the live [card] scrolls to the one that is over: its tag reads as a new row's for that card. */
    private fun recycledRowLosesTheLiveTag(card: (Boolean) -> TodayLiveClasses, tag: (RecyclerView.ViewHolder) -> List<Any?>) {
        // The click listener does nothing; clicks are not part of these checks.
        val strip = TodayLiveClassAdapter(object : ModuleClickListener { override fun onModuleClicked(selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle) {} })
        // Position 0 is the live card and position 1 is the one that is over.
        strip.submitList(listOf(card(true), card(false)))
        val row = strip.onCreateViewHolder(FrameLayout(screen), strip.getItemViewType(0)).also { strip.onBindViewHolder(it, 0) }
        val live = tag(row)
        // Binding the same holder to position 1 repeats what recycling does when the row scrolls
        // to another item.
        strip.onBindViewHolder(row, 1)
        val newRow = strip.onCreateViewHolder(FrameLayout(screen), strip.getItemViewType(1)).also { strip.onBindViewHolder(it, 1) }
        // If the live and the over look did not differ, the next check would pass whatever the
        // rebind does.
        assertNotEquals(live, tag(newRow))
        assertEquals(tag(newRow), tag(row))
    }

    /**
     * The live lesson row's tag is its detail text, its right icon and the footer's background.
     */
    @Test
    fun aLiveLessonRowReusedForALessonThatIsOverLosesTheLiveTag() = recycledRowLosesTheLiveTag(
        { TodayLiveClasses(isFromSelect = true, isLiveLesson = true, liveLessonItem = module(it)) },
        { with((it as LiveLessonViewHolder).binding) { look(detailText, rightIcon, footerLayout) } })

    /**
     * The video row keeps its tag in its own views: tvLiveTag, ivLiveTag and liveTag.
     */
    @Test
    fun aVideoRowReusedForAVideoThatIsOverLosesTheLiveTag() = recycledRowLosesTheLiveTag(
        { TodayLiveClasses(isFromSelect = true, isRecordedVideo = true, videoItem = module(it)) },
        { with((it as SelectVideoViewHolder).binding) { look(tvLiveTag, ivLiveTag, liveTag) } })

    /** The dashboard's title row that showed a skill course's title shows an ordinary title with the margins a new row has. */
    @Test
    fun aTitleRowReusedForAnOrdinaryTitleLosesTheSkillCoursesMargins() {
        // Each call inflates the title layout into a new, unattached holder.
        fun row() = SelvoLiaTitleViewHolder(DataBindingUtil.inflate(LayoutInflater.from(screen), R.layout.purchased_courses_title_item, FrameLayout(screen), false), screen)
        fun margins(row: SelvoLiaTitleViewHolder) = (row.binding.divider.layoutParams as ViewGroup.MarginLayoutParams).run { listOf(leftMargin, topMargin, rightMargin, bottomMargin) }
        val ordinary = TitleItem().apply { title = "Announcements" }
        // The skill-course title gives the divider margins that must differ from a new ordinary
        // row's, as the checks below require.
        val row = row().apply { bind(TitleItem().apply { title = "Your course"; isForSkillCourse = true }) }
        val skill = margins(row)
        row.bind(ordinary)
        val newRow = row().apply { bind(ordinary) }
        assertNotEquals(skill, margins(newRow))
        assertEquals(margins(newRow), margins(row))
    }
}
