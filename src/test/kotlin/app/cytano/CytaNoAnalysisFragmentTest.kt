/*
 * Runs CytaNoActivity against a local server with canned practice, response, summary and class
 * answers, and checks the analysis fragment it opens. The first test reads the whole analysis: the
 * header, the four counts, one circle per question and the rating row. It then follows the section
 * row to its module sheet, a circle to its question and the next-activity row to its screen. The
 * other tests vary the input: no responses reached through the Summary tap, a summary that fails
 * until retried, a summary without marks, and a partly right multi-answer question. Rows are read
 * as texts and compared joined with "|".
 */
package app.cytano

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.goalstate.AppPreferences
import app.syritia.CytaNoFragment
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.misc.Student
import com.google.gson.Gson
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.allViews
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.startLocalServer
import com.dornerio.tbapp.R as AppR

/**
 * A class practice whose every question has a saved answer opens on its analysis: the student's
 * marks, the correct / incorrect / skipped counts, a circle per question that opens it, a rating
 * row (no rating given yet), the section, whose row opens a sheet of its modules, and the next
 * activity of the class.
 */
@RunWith(RobolectricTestRunner::class)
class CytaNoAnalysisFragmentTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun anAnsweredPracticeShowsItsAnalysis() {
        // Three questions answered B, B and nothing: q1's answer equals its co, q2's does not and
        // q3 is blank, which gives the 1 correct, 1 incorrect and 1 skipped asserted below. The
        // summary's 1.0 out of 3.0 gives the marks.
        startLocalServer(server, linkedMapOf(
            "/api/v2/practice/m1/questions" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":[
                {"_id":"q1","type":"mcq","en":{"value":"2+2?","co":"B","options":[{"prompt":"A","value":"3"},{"prompt":"B","value":"4"}]}},
                {"_id":"q2","type":"mcq","en":{"value":"3+3?","co":"A","options":[{"prompt":"A","value":"6"},{"prompt":"B","value":"7"}]}},
                {"_id":"q3","type":"mcq","en":{"value":"4+4?","co":"A","options":[{"prompt":"A","value":"8"},{"prompt":"B","value":"9"}]}}]}""",
            "/api/v2/practice/m1" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":{"practice":{"_id":"m1","title":"Sums","quesCount":3,"languages":["English"]}}}""",
            "/api/v2/practice-response/c1/m1" to """{"success":true,"data":{"responses":[{"qid":"q1","mo":"B","time":5},{"qid":"q2","mo":"B","time":5},{"qid":"q3","mo":"","time":5}]}}""",
            "/api/v2.2/practice-response/summary/c1/m1" to """{"success":true,"data":{"marks":{"obtained":1.0,"total":3.0,"posM":1.0}}}""",
            "/api/v1/class/c1/entity/m1" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":{"entity":{},"nextActivity":{"_id":"v9","type":"Video","name":"Fractions"}}}""",
            "/api/v2/feedbacks" to """{"success":true}""", // no rating given yet
            "/api/v2/class/c1/student/s1" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":{"classes":{"sId":"c1",
                "sections":[{"id":"sec1","modules":[{"id":"m1","status":"complete"}]}]}}}""",
            "/api/v1/saved-question" to """{"success":true,"data":{}}""",
            // The section's schedule and modules, for the section row's sheet.
            "/api/v2/courses/c1/access" to """{"success":true,"data":{"access":true}}""",
            "/api/v2_1/products/c1" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":{"product":{"_id":"c1","titles":"Maths Course",
                "classProperties":{"classType":{"type":"Self Paced"}},"postNote":"","items":[{"id":"sec1","name":"Algebra","metadata":{"availableFrom":"2027-01-01T10:00:00Z"}}]}}}""",
            "/api/v2/products/c1/subjects/sections" to """{"success":true,"data":[{"id":"sec1","name":"Algebra","metadata":{"availableFrom":"2027-01-01T10:00:00Z"}}]}""",
            "/api/v2/products/c1/subjects" to """{"success":true,"data":{"subjects":[]}}""",
            "/api/v1/classes/c1/sections" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":{"data":[
                {"id":"sec1","name":"Algebra","metadata":{"availableFrom":"2027-01-01T10:00:00Z"},"moduleEntities":[
                    {"_id":"m1","name":"Sums","type":"Practice","availableFrom":"2027-01-01T10:00:00Z","startTime":"2027-01-01T10:00:00Z"},
                    {"_id":"m2","name":"Formula sheet","type":"Notes","availableFrom":"2027-01-02T10:00:00Z"}]}]}}"""))
        // Saves the student that the header greets, "Good work Asha"; its _id s1 matches the class
        // student path.
        AppPreferences.saveStudent(Gson().fromJson("""{"_id":"s1","name":"Asha","tbToken":"token-1","tokenExpiry":3600,"isPaidUser":false,"referral":{"id":"R1","coins":0}}""", Student::class.java))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // As the module state screen opens a practice of a section from the module list.
        CytaNoActivity.launch(host, CytaNoNewBundle("c1", "m1", "sec1", "Algebra", "Maths Course", true, "c1", false, "from_module_list"))
        // launch records the intent on the host; the screen is built from it, so it gets course
        // c1, practice m1 and section sec1, which the server paths above use.
        val screen = Robolectric.buildActivity(CytaNoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // Looks the analysis up on each call, since it is added only after the answers load; null
        // until then.
        fun analysis() = screen.supportFragmentManager.fragments.filterIsInstance<CytaNoAnalysisFragment>().singleOrNull()
        fun view() = analysis()?.view
        // Empty until the adapter has rows, so the waits stop on content, not on an empty adapter.
        fun rows() = view()?.findViewById<RecyclerView>(AppR.id.course_practice_analysis_rv)?.takeIf { it.adapter?.itemCount ?: 0 > 0 }?.let { rowTexts(it) }.orEmpty()
        // Circles are every view with id textView under the analysis view; three questions should
        // give three.
        fun circles() = view()?.let { allViews(it) }.orEmpty().filter { it.id == AppR.id.textView }.map { it as TextView }.toList()
        fun next() = view()?.findViewById<TextView>(AppR.id.next_entity_tv)?.text?.toString()
        // All three are awaited together, since the rows, the circles and the next-activity text
        // are filled separately.
        idleUntil { rows().isNotEmpty() && circles().size == 3 && next() == "Next: Video" }
        // The joined rows must hold "/3.0|1.0" for the marks and "1|0|1|1" for correct, partly
        // correct, incorrect and skipped. The string is also the assert's message, so a failure
        // prints what was shown.
        val rows = rows().joinToString("|")
        // The header (name, marks), the stats (correct, partly correct (hidden), incorrect, skipped), the rating row.
        assertTrue(rows, rows.startsWith("Good work Asha|") && "|/3.0|1.0|" in rows && "|1|0|1|1|" in rows && "|Practice rating|" in rows)
        // The partly correct count, 0 in the row string, is hidden on screen.
        assertEquals(View.GONE, view()!!.findViewById<View>(AppR.id.partial_correct_count_tv).visibility)
        // Circles are numbered from 1 in question order.
        assertEquals(listOf("1", "2", "3"), circles().map { it.text.toString() })
        assertEquals("Algebra", view()!!.findViewById<TextView>(AppR.id.category_name_tv).text.toString())
        assertEquals("Next: Video", next())

        // The section row opens a sheet of the section's modules.
        view()!!.findViewById<View>(AppR.id.category_cl).performClick()
        // The sheet is found by its fragment tag; sheet() and modules() give null or empty until
        // it is shown.
        fun sheet() = screen.supportFragmentManager.findFragmentByTag("NEXTFragment")?.view
        fun modules() = sheet()?.findViewById<RecyclerView>(AppR.id.next_activities_rv)?.takeIf { it.adapter != null }?.let { rowTexts(it) }.orEmpty()
        // Sums and Formula sheet are the two moduleEntities of sec1 in the sections answer.
        idleUntil { modules().containsAll(listOf("Sums", "Formula sheet")) }
        assertTrue(modules().toString(), modules().containsAll(listOf("Sums", "Formula sheet")))
        assertEquals("Algebra", sheet()!!.findViewById<TextView>(AppR.id.heading_tv).text.toString())

        // A tap on a question's circle opens that question in place of the analysis.
        circles()[1].performClick()
        // single() requires exactly one question fragment once the circle is tapped.
        val questions = screen.supportFragmentManager.fragments.filterIsInstance<CytaNoFragment>().single()
        idleUntil { analysis()!!.isHidden && questions.isVisible }
        assertTrue(analysis()!!.isHidden && questions.isVisible)

        // The next activity's row opens it (a video of the class).
        view()!!.findViewById<View>(AppR.id.next_activity_name_cl).performClick()
        // The analysis's view still takes the click while hidden; the next activity, v9, is a
        // Video, so the video screen is started.
        assertEquals(CourseVideoActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun summaryOnTheLastQuestionOpensTheAnalysis() {
        // One question and no saved responses, so the screen stays on the questions, the last
        // one's button reading Summary.
        startLocalServer(server, linkedMapOf(
            "/api/v2/practice/m1/questions" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":[
                {"_id":"q1","type":"mcq","en":{"value":"2+2?","co":"B","options":[{"prompt":"A","value":"3"},{"prompt":"B","value":"4"}]}}]}""",
            "/api/v2/practice/m1" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":{"practice":{"_id":"m1","title":"Sums","quesCount":1,"languages":["English"]}}}""",
            "/api/v2/practice-response/c1/m1" to """{"success":true,"data":{"responses":[]}}""",
            "/api/v2.2/practice-response/summary/c1/m1" to """{"success":true,"data":{"marks":{"obtained":0.0,"total":1.0,"posM":1.0}}}""",
            "/api/v2/feedbacks" to """{"success":true,"data":[]}""",
            "/api/v2/class/c1/student/s1" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":{"classes":{},"accessCode":0,"version":"1"}}""",
            "/api/v1/saved-question" to """{"success":true,"data":{}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CytaNoActivity.launch(host, CytaNoNewBundle("c1", "m1", "sec1", "Algebra", "Maths Course"))
        val screen = Robolectric.buildActivity(CytaNoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // A lambda rather than a value, so each call looks for the question fragment anew.
        val questions = { screen.supportFragmentManager.fragments.filterIsInstance<CytaNoFragment>().singleOrNull()?.view }
        // Waits for Summary on the only, and so last, question before tapping it.
        idleUntil { questions()?.findViewById<TextView>(AppR.id.next_tv)?.text?.toString() == "Summary" }

        // The only question is left unanswered and the student taps Summary (the word, inside the next group).
        tapOn(questions()!!.findViewById<View>(AppR.id.next_tv))
        fun rows() = screen.supportFragmentManager.fragments.filterIsInstance<CytaNoAnalysisFragment>().singleOrNull()?.view
            ?.findViewById<RecyclerView>(AppR.id.course_practice_analysis_rv)?.takeIf { it.adapter?.itemCount ?: 0 > 0 }?.let { rowTexts(it) }.orEmpty()
        // With no responses the single question counts as skipped: 0 correct, 0 partly, 0
        // incorrect, 1 skipped.
        idleUntil { rows().isNotEmpty() }
        // The stats: none correct, none partly correct, none incorrect, one skipped.
        assertTrue(rows().toString(), rows().joinToString("|").contains("|0|0|0|1|"))
    }

    /** The analysis's summary fails to load: the error state's retry loads it, the practice result already at hand. */
    @Test
    fun aFailedAnalysisLoadsOnRetry() {
        // Held back from answers so the first summary request gets a 404; it is added once the
        // error state shows.
        val summary = "/api/v2.2/practice-response/summary/c1/m1" to """{"success":true,"data":{"marks":{"obtained":1.0,"total":1.0,"posM":1.0}}}"""
        val answers = linkedMapOf(
            "/api/v2/practice/m1/questions" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":[
                {"_id":"q1","type":"mcq","en":{"value":"2+2?","co":"B","options":[{"prompt":"A","value":"3"},{"prompt":"B","value":"4"}]}}]}""",
            "/api/v2/practice/m1" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":{"practice":{"_id":"m1","title":"Sums","quesCount":1,"languages":["English"]}}}""",
            "/api/v2/practice-response/c1/m1" to """{"success":true,"data":{"responses":[{"qid":"q1","mo":"B","time":5}]}}""",
            "/api/v2/feedbacks" to """{"success":true}""",
            "/api/v2/class/c1/student/s1" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":{"classes":{},"accessCode":0,"version":"1"}}""",
            "/api/v1/saved-question" to """{"success":true,"data":{}}""")
        startLocalServer(server, answers) // no summary yet: its request gets a 404
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CytaNoActivity.launch(host, CytaNoNewBundle("c1", "m1", "sec1", "Algebra", "Maths Course", true, "c1", false, "from_module_list"))
        val screen = Robolectric.buildActivity(CytaNoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        fun view() = screen.supportFragmentManager.fragments.filterIsInstance<CytaNoAnalysisFragment>().singleOrNull()?.view
        // Gives the error container only while it is visible, so the wait stops on the shown
        // error.
        fun error() = view()?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.takeIf { it.visibility == View.VISIBLE }
        idleUntil { error() != null }
        // answers is the map the server was given, so the retry's summary request finds this
        // entry.
        answers += summary
        error()!!.findViewById<View>(AppR.id.retry).performClick()

        fun rows() = view()?.findViewById<RecyclerView>(AppR.id.course_practice_analysis_rv)?.takeIf { it.adapter?.itemCount ?: 0 > 0 }?.let { rowTexts(it) }.orEmpty()
        // q1's answer B equals its co B, so one correct and none of the rest.
        idleUntil { rows().isNotEmpty() }
        // The stats: one correct, none partly correct, none incorrect, none skipped.
        assertTrue(rows().toString(), rows().joinToString("|").contains("|1|0|0|0|"))
    }

    /** A practice whose summary has no marks: the header greets the student and shows no score, rather than "null". */
    @Test
    fun anAnalysisWithoutMarksShowsNoScore() {
        // The summary's data has no marks object, so the score values are absent.
        startLocalServer(server, linkedMapOf(
            "/api/v2/practice/m1/questions" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":[
                {"_id":"q1","type":"mcq","en":{"value":"2+2?","co":"B","options":[{"prompt":"A","value":"3"},{"prompt":"B","value":"4"}]}}]}""",
            "/api/v2/practice/m1" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":{"practice":{"_id":"m1","title":"Sums","quesCount":1,"languages":["English"]}}}""",
            "/api/v2/practice-response/c1/m1" to """{"success":true,"data":{"responses":[{"qid":"q1","mo":"B","time":5}]}}""",
            "/api/v2.2/practice-response/summary/c1/m1" to """{"success":true,"data":{}}""",
            "/api/v2/feedbacks" to """{"success":true}""",
            "/api/v2/class/c1/student/s1" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":{"classes":{},"accessCode":0,"version":"1"}}""",
            "/api/v1/saved-question" to """{"success":true,"data":{}}"""))
        // Saved before launch, so the header can greet Asha.
        AppPreferences.saveStudent(Gson().fromJson("""{"_id":"s1","name":"Asha","tbToken":"token-1","tokenExpiry":3600,"isPaidUser":false,"referral":{"id":"R1","coins":0}}""", Student::class.java))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CytaNoActivity.launch(host, CytaNoNewBundle("c1", "m1", "sec1", "Algebra", "Maths Course", true, "c1", false, "from_module_list"))
        val screen = Robolectric.buildActivity(CytaNoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        fun rows() = screen.supportFragmentManager.fragments.filterIsInstance<CytaNoAnalysisFragment>().singleOrNull()?.view
            ?.findViewById<RecyclerView>(AppR.id.course_practice_analysis_rv)?.takeIf { it.adapter?.itemCount ?: 0 > 0 }?.let { rowTexts(it) }.orEmpty()
        idleUntil { rows().isNotEmpty() }
        val rows = rows().joinToString("|")
        assertTrue(rows, rows.startsWith("Good work Asha|"))
        // Neither a "/null" score nor a lone null cell may appear among the rows.
        assertFalse(rows, "/null" in rows || "|null|" in rows)
    }

    /** A practice whose every question is answered, one of them only partly right, opens on its analysis too. */
    @Test
    fun aPracticeAnsweredWithAPartlyRightAnswerShowsItsAnalysis() {
        // q2 is an mamcq with correct options A and C, answered only A, which gives the one partly
        // correct count; with q1 right, the marks are 1.5 of 2.0.
        startLocalServer(server, linkedMapOf(
            "/api/v2/practice/m1/questions" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":[
                {"_id":"q1","type":"mcq","en":{"value":"2+2?","co":"B","options":[{"prompt":"A","value":"3"},{"prompt":"B","value":"4"}]}},
                {"_id":"q2","type":"mamcq","en":{"value":"Which are even?","mco":["A","C"],"options":[{"prompt":"A","value":"2"},{"prompt":"B","value":"3"},{"prompt":"C","value":"4"}]}}]}""",
            "/api/v2/practice/m1" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":{"practice":{"_id":"m1","title":"Sums","quesCount":2,"languages":["English"]}}}""",
            "/api/v2/practice-response/c1/m1" to """{"success":true,"data":{"responses":[{"qid":"q1","mo":"B","time":5},{"qid":"q2","mmo":["A"],"time":5}]}}""",
            "/api/v2.2/practice-response/summary/c1/m1" to """{"success":true,"data":{"marks":{"obtained":1.5,"total":2.0,"posM":1.0}}}""",
            "/api/v2/feedbacks" to """{"success":true}""",
            "/api/v2/class/c1/student/s1" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":{"classes":{},"accessCode":0,"version":"1"}}""",
            "/api/v1/saved-question" to """{"success":true,"data":{}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CytaNoActivity.launch(host, CytaNoNewBundle("c1", "m1", "sec1", "Algebra", "Maths Course", true, "c1", false, "from_module_list"))
        val screen = Robolectric.buildActivity(CytaNoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        fun rows() = screen.supportFragmentManager.fragments.filterIsInstance<CytaNoAnalysisFragment>().singleOrNull()?.view
            ?.findViewById<RecyclerView>(AppR.id.course_practice_analysis_rv)?.takeIf { it.adapter?.itemCount ?: 0 > 0 }?.let { rowTexts(it) }.orEmpty()
        idleUntil { rows().isNotEmpty() }
        // The stats: one correct, one partly correct, none incorrect, none skipped.
        assertTrue(rows().toString(), rows().joinToString("|").contains("|1|1|0|0|"))
    }

    /** A finger's tap on [view]: a touch at its centre, dispatched through its window. */
    private fun tapOn(view: View) {
        // The view's position in its window plus half its size gives its centre, in the window
        // coordinates the root view dispatches in.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        // A down then an up at the same time and place make one tap; each event is recycled after
        // dispatch.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
                .also { view.rootView.dispatchTouchEvent(it) }.recycle()
        }
        // Android posts the click from ACTION_UP, so the main looper is idled to run it before the
        // caller's waits.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
