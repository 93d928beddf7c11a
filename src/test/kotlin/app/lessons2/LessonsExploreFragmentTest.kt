/*
 * Drives LessonsExploreActivity end to end against a local MockWebServer. Each test maps request
 * paths to canned JSON with startLocalServer, launches the screen through one of its two entry
 * points, and waits with idleUntil until the RecyclerView's adapter reports rows. Rows only get
 * view holders after an explicit measure and layout, so each test does both before reading or
 * tapping them. The timetable route is answered through the class entity path, the masterclass
 * route through the v2.2 lessons path naming the series, and a tap's result is read from the
 * screen's shadow as the next started intent.
 */
package app.lessons2

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import dashboard2.DashboardItemAdapter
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

/** A lesson opened from the class timetable or a masterclass series: the screen shows the lesson's name and its modules from the server (a video, a quiz), and a tapped video opens the video screen, a tapped test the student has attempted its analysis. */
@RunWith(RobolectricTestRunner::class)
class LessonsExploreFragmentTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, and stop shuts
     * it down after every test.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theLessonFromTheTimetableShowsItsModules() {
        // The video's _id becomes the moduleId extra checked after the tap, and the quiz is
        // expected as the second card.
        val module = """{"_id":"v1","name":"Ratios in one hour","type":"Video","availableFrom":"2024-01-01T10:00:00.000Z","duration":3600}"""
        val quiz = """{"_id":"q1","name":"Ratios quiz","type":"Quiz","availableFrom":"2024-01-01T10:00:00.000Z","qCount":10,"duration":600}"""
        // Paths other than the class entity are answered with empty data, so the rows come from
        // the entity's modules alone.
        startLocalServer(server, mapOf(
            "/api/v2/feedbacks" to """{"success":true,"data":[]}""",
            "/api/v2/students/me/pass-details" to """{"success":true,"data":{}}""",
            "/api/v1/lesson/l1/summary/me" to """{"success":true,"data":{"lessonSummary":[{"_id":"l1","modules":[]}]}}""",
            "/api/v1/class/c1/entity/l1" to """{"success":true,"curTime":"2025-06-01T10:00:00.000Z","data":{"basicClassInfo":{"_id":"c1","titles":"Maths class"},
                "entity":{"_id":"l1","name":"Lesson 4: Ratios","hasAccess":true,"startTime":"2024-01-01T10:00:00.000Z","availableFrom":"2024-01-01T10:00:00.000Z","modules":[$module,$quiz]}}}""",
        ))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // launch takes the class id, then the lesson id.
        LessonsExploreActivity.launch(host, "c1", "l1") // as the timetable opens a lesson
        // The intent the host recorded is given to Robolectric to build and run the real screen,
        // so the screen reads exactly the extras launch put in.
        val screen = Robolectric.buildActivity(LessonsExploreActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.explore_lessons_rv)
        // The lesson loads asynchronously, so this waits until the adapter reports at least one
        // row.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }

        assertEquals("Lesson 4: Ratios", screen.findViewById<TextView>(R.id.lesson_heading_tv).text.toString())
        // A RecyclerView creates no view holders until measured and laid out; a 1000 by 2000 frame
        // holds the few rows here, so findViewHolderForAdapterPosition returns them instead of
        // null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Ratios in one hour", row.findViewById<TextView>(R.id.module_name_tv).text.toString())
        // The lesson's quiz has its own card, named and numbered.
        val quizRow = list.findViewHolderForAdapterPosition(1)!!.itemView
        // The expected count "2" is neither the quiz's qCount of 10 nor its duration; it matches
        // the quiz's 1-based place among the lesson's two modules.
        assertEquals(listOf("Ratios quiz", "2"), listOf(quizRow.findViewById<TextView>(R.id.quiz_name_tv).text.toString(), quizRow.findViewById<TextView>(R.id.entity_count_tv).text.toString()))

        // The click goes to the card view item_cv; the video screen must then get the class id c1
        // as courseId and the video's _id v1 as moduleId.
        row.findViewById<View>(R.id.item_cv).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(CourseVideoActivity::class.java.name, next.component?.className)
        assertEquals(listOf("c1", "v1"), listOf(next.getStringExtra("courseId"), next.getStringExtra("moduleId")))
    }

    @Test
    fun aMasterclassLessonShowsItsModules() {
        // This key spells out the query the screen is expected to send for lesson l2 of series m1;
        // the lesson's name sits under properties rather than at the top level.
        startLocalServer(server, mapOf(
            "/api/v2/feedbacks" to """{"success":true,"data":[]}""",
            "/api/v2.2/lessons/l2?lessonId=l2&parentType=masterClassSeries&parentId=m1" to """{"success":true,"curTime":"2025-06-01T10:00:00.000Z","data":{"isSaved":false,
                "lesson":{"_id":"l2","stage":"published","properties":{"name":"Lesson 1: Percentages","availFrom":"2024-01-01T10:00:00.000Z"},
                "modules":[{"_id":"v2","name":"Percentages made easy","type":"Video","availableFrom":"2024-01-01T10:00:00.000Z","duration":1800}]}}}""",
        ))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // start takes the series id, the lesson id and the series title, in that order.
        LessonsExploreActivity.start(host, "m1", "l2", "Maths masterclass") // as MasterclassValtaRaJob opens a series' lesson
        val screen = Robolectric.buildActivity(LessonsExploreActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.explore_lessons_rv)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }

        assertEquals("Lesson 1: Percentages", screen.findViewById<TextView>(R.id.lesson_heading_tv).text.toString())
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals("Percentages made easy", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.module_name_tv).text.toString())
    }

    @Test
    fun aTestOfTheLessonTheStudentHasAttemptedOpensItsAnalysis() {
        // The lesson summary marks module t1 as completed; that attempt is what makes the test's
        // card lead to its analysis.
        startLocalServer(server, mapOf(
            "/api/v2/feedbacks" to """{"success":true,"data":[]}""",
            "/api/v2/students/me/pass-details" to """{"success":true,"data":{}}""",
            "/api/v1/lesson/l1/summary/me" to """{"success":true,"data":{"lessonSummary":[{"_id":"l1","modules":[{"id":"t1","status":"completed"}]}]}}""",
            "/api/v1/class/c1/entity/l1" to """{"success":true,"curTime":"2025-06-01T10:00:00.000Z","data":{"basicClassInfo":{"_id":"c1","titles":"Maths class"},
                "entity":{"_id":"l1","name":"Lesson 4: Ratios","hasAccess":true,"startTime":"2024-01-01T10:00:00.000Z","availableFrom":"2024-01-01T10:00:00.000Z",
                "modules":[{"_id":"t1","name":"Ratios test","type":"Test","availableFrom":"2024-01-01T10:00:00.000Z","qCount":20,"duration":1200,"maxM":40}]}}}""",
        ))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LessonsExploreActivity.launch(host, "c1", "l1")
        val screen = Robolectric.buildActivity(LessonsExploreActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.explore_lessons_rv)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // The card's clickable child is found by searching all its views for the first one with a
        // click listener, so the test does not depend on the card's layout ids.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)

        // The attempted test's card, tapped, opens the test's analysis.
        allViews(list.findViewHolderForAdapterPosition(0)!!.itemView).first { it.hasOnClickListeners() }.performClick()
        val next = shadowOf(screen).nextStartedActivity
        // The safe call on next turns a missing intent into an assertion failure; the test id then
        // travels under key_test_id.
        assertEquals(TestAnalysis2Activity::class.java.name, next?.component?.className)
        assertEquals("t1", next.getStringExtra("key_test_id"))
    }

    @Test
    fun aLiveClassRowReusedForARecordedVideoDropsTheLiveTag() {
        // A live class with streamStatus broadcasting, placed first so its row is bound at
        // position 0 and can later be rebound with the recorded video.
        val live = """{"_id":"lc1","name":"Ratios live","type":"Live Class","streamStatus":"broadcasting","availableFrom":"2024-01-01T10:00:00.000Z","duration":3600}"""
        val video = """{"_id":"v2","name":"Ratios revision","type":"Video","availableFrom":"2024-01-01T10:00:00.000Z","duration":1800}"""
        startLocalServer(server, mapOf(
            "/api/v2/feedbacks" to """{"success":true,"data":[]}""",
            "/api/v2/students/me/pass-details" to """{"success":true,"data":{}}""",
            "/api/v1/lesson/l1/summary/me" to """{"success":true,"data":{"lessonSummary":[{"_id":"l1","modules":[]}]}}""",
            "/api/v1/class/c1/entity/l1" to """{"success":true,"curTime":"2025-06-01T10:00:00.000Z","data":{"basicClassInfo":{"_id":"c1","titles":"Maths class"},
                "entity":{"_id":"l1","name":"Lesson 4: Ratios","hasAccess":true,"startTime":"2024-01-01T10:00:00.000Z","availableFrom":"2024-01-01T10:00:00.000Z","modules":[$live,$video]}}}""",
        ))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LessonsExploreActivity.launch(host, "c1", "l1")
        val screen = Robolectric.buildActivity(LessonsExploreActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.explore_lessons_rv)
        // Waits for more than one row, since the rebind below uses adapter position 1.
        idleUntil { (list.adapter?.itemCount ?: 0) > 1 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!
        val tag = row.itemView.findViewById<TextView>(R.id.live_now_tag)
        val bar = row.itemView.findViewById<View>(R.id.video_progress_bar)
        // Bound as the live class, the row shows the live tag and hides the video progress bar.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(tag.visibility, bar.visibility))

        // The row, reused for the recorded video as the list does on a scroll, no longer says the class is live.
        (list.adapter as DashboardItemAdapter).onBindViewHolder(row, 1)
        assertEquals("Ratios revision", row.itemView.findViewById<TextView>(R.id.module_name_tv).text.toString())
        // After onBindViewHolder rebinds this same holder at position 1, both visibilities must be
        // swapped; a binder that only set the tag when a module is live would leave it VISIBLE
        // here.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(tag.visibility, bar.visibility))
    }
}
