package doubt.ui2

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_doubt.R
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.doubt.doubt.DoubtsActivity
import com.dornerio.tbapp.models.bundles.activities.DoubtsBundle
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.models.misc.DorlaVia
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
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
import kotlin.concurrent.thread
import testjobs.tap

/**
 * A goal's doubts list: a solved doubt of another student shows its solved badge, its upvotes and an
 * unselected "add to my doubts" icon; the student's own, upvoted doubt hides that icon. Tapping upvote
 * and the icon asks the server to upvote / add that doubt; tapping upvote on an upvoted doubt removes the vote.
 * The own doubt's menu offers only Delete, which (confirmed) deletes it on the server and drops its row; the student's
 * answer on the my-answers tab is deleted from its menu in the same way.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // a doubt row's author, text, actions and answer stand one under another: the list shows both rows it reads
class DoubtItemViewHolderTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    private lateinit var screen: DoubtsActivity

    private fun row(text: String) = allViews(screen.window.decorView).filter { it.id == com.dornerio.tbapp.doubt.R.id.all_doubts_rv && it.isShown }.map { it as RecyclerView }
        .flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        .firstOrNull { v -> allViews(v).any { it is TextView && it.text.toString() == text } }

    private fun View.view(id: Int) = findViewById<View>(id)

    /** A finger's tap on [view]: a touch at its centre, dispatched through its window. */
    private fun tapOn(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
                .also { view.rootView.dispatchTouchEvent(it) }.recycle()
        }
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Opens a goal's doubts (as the goal page's Doubts shortcut does) with another student's solved doubt and the student's own upvoted one. */
    private fun openDoubts() {
        fun doubt(id: String, by: String, text: String, state: String) = """{"id":"$id","entityId":"g1","entityType":"goal","on":"2026-12-09T10:00:00Z",
            "details":{"text":"$text"},"answersCount":2,"requiresReview":false,"user":{"id":"$by","name":"Asha"},"tags":[],$state}"""
        startLocalServer(server, mapOf(
            "/api/v1/doubt-tags/filter" to """{"success":true,"data":{"tags":[]}}""",
            "/api/v2/doubts/global" to """{"success":true,"data":{"doubts":[
                ${doubt("d2", "s2", "What is inertia?", """"upVotes":3,"liked":false,"isSolved":true,"addedToMyDoubt":false""")},
                ${doubt("d1", "s1", "Why is 0! equal to 1?", """"upVotes":1,"liked":true,"isSolved":false,"addedToMyDoubt":true""")}]}}""",
            "/api/v2.1/doubt/me" to """{"success":true,"data":{"doubts":[]}}""",
            "/api/v2/doubts/myanswers" to """{"success":true,"data":{"doubts":[{"doubt":${doubt("d3", "s3", "Why is the sky blue?", """"upVotes":0,"liked":false,"isSolved":true,"addedToMyDoubt":false""")},
                "answer":{"id":"a1","did":"d3","entityId":"g1","details":{"text":"Light scatters."},"user":{"id":"s1","name":"Ravi"},"upVotes":0,"upVoted":false,
                  "isBestAnswer":false,"isModeratorAns":false,"replies":0,"on":"2026-12-09T10:00:00Z"},"answerCount":3,"answerId":"a1","on":"2026-12-09T10:00:00Z"}]}}""",
            "/api/v2/doubt/" to """{"success":true,"data":{"subjects":[]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        thread { AppDatabase.getInstance().classSummaryDao.clearDoubtSubjects() }.join()
        DoubtsActivity.start(host, DoubtsBundle("g1", "goal"), DoubtsOnAnalysisResultInformation(DorlaVia(), ""))
        screen = Robolectric.buildActivity(DoubtsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idleUntil { row("What is inertia?") != null && row("Why is 0! equal to 1?") != null }
    }

    @Test
    fun doubtRowsShowTheirStateAndTapsAskForTheirAction() {
        openDoubts()
        val other = row("What is inertia?")!!
        val own = row("Why is 0! equal to 1?")!!
        /** The count before the upvote label (none at zero). */
        fun View.upvotes() = findViewById<TextView>(R.id.upvote_tv).text.toString().takeWhile { it.isDigit() }

        assertEquals(listOf(true, false), listOf(other.view(R.id.solved_tv).isShown, own.view(R.id.solved_tv).isShown))
        assertEquals(listOf(true, false), listOf(other.view(R.id.add_doubt_iv).isShown && !other.view(R.id.add_doubt_iv).isSelected, own.view(R.id.add_doubt_iv).isShown))
        assertEquals(listOf(false, true), listOf(other.view(R.id.upvote_iv).isSelected, own.view(R.id.upvote_iv).isSelected))
        assertEquals("3", other.upvotes())

        requestsUntil(server) { true }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // taps are debounced from the clock's start
        tapOn(other.view(R.id.upvote_tv)) // the count the student sees, inside the upvote group
        tapOn(other.view(R.id.add_doubt_iv))
        tapOn(own.view(R.id.upvote_tv))
        val posts = requestsUntil(server) { taken -> taken.count { it.method == "POST" } >= 3 }.filter { it.method == "POST" }.map { it.requestUrl!!.encodedPath() }
        assertEquals(setOf("/api/v2/doubt/d2/up-vote", "/api/v2/doubt/d2/add", "/api/v2/doubt/d1/remove-vote"), posts.toSet())
        idleUntil { other.upvotes() == "4" && own.upvotes() == "" }
        assertEquals(listOf("4", ""), listOf(other.upvotes(), own.upvotes()))
    }

    @Test
    fun theOwnDoubtsMenuOffersOnlyDeleteWhichDeletesIt() {
        openDoubts()
        val own = row("Why is 0! equal to 1?")!!
        tapOn((own.view(R.id.add_doubt_iv).parent as View).view(R.id.menuImg))
        val menu = shadowOf(screen.application).latestPopupWindow.contentView
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf("Delete"), allViews(menu).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.toList())

        tap("Delete")
        fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        idleUntil { all(screen.supportFragmentManager).any { it is app.doubt.delete.DeleteDoubtDialog } }
        all(screen.supportFragmentManager).first { it is app.doubt.delete.DeleteDoubtDialog }.requireView().view(R.id.reportBtn).performClick()
        val deletes = requestsUntil(server) { t -> t.any { it.method == "DELETE" } }.filter { it.method == "DELETE" }
        assertEquals(listOf("/api/v2/doubt/d1"), deletes.map { it.requestUrl!!.encodedPath() })
        idleUntil { row("Why is 0! equal to 1?") == null }
        assertEquals(true, row("Why is 0! equal to 1?") == null && row("What is inertia?") != null)
    }

    @Test
    fun theStudentsAnswerOnTheMyAnswersTabIsDeletedFromItsMenu() {
        openDoubts()
        allViews(screen.window.decorView).filterIsInstance<androidx.viewpager2.widget.ViewPager2>().first().currentItem = 2
        idleUntil { row("Light scatters.") != null }
        requestsUntil(server) { true }
        (row("Light scatters.")!!.view(R.id.add_doubt_iv).parent as View).view(R.id.menuImg).performClick() // past the right edge at this width, after the shown add icon
        shadowOf(android.os.Looper.getMainLooper()).idle()
        tap("Delete")
        fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        idleUntil { all(screen.supportFragmentManager).any { it is app.doubt.delete.DeleteDoubtDialog } }
        all(screen.supportFragmentManager).first { it is app.doubt.delete.DeleteDoubtDialog }.requireView().view(R.id.reportBtn).performClick()
        fun sentOnTheDoubt(r: okhttp3.mockwebserver.RecordedRequest) = r.method != "GET" && r.path!!.startsWith("/api/v2/doubt/")
        val sent = requestsUntil(server) { t -> t.any(::sentOnTheDoubt) }.filter(::sentOnTheDoubt)
        assertEquals(listOf("DELETE /api/v2/doubt/d3/answer/a1"), sent.map { "${it.method} ${it.requestUrl!!.encodedPath()}" })
    }

    @Test
    fun anAnswerOnTheMyAnswersTabCountsTheStudentsOtherAnswers() {
        openDoubts()
        allViews(screen.window.decorView).filterIsInstance<androidx.viewpager2.widget.ViewPager2>().first().currentItem = 2
        idleUntil { row("2 Other Answers From You") != null }
        assertEquals(true, row("2 Other Answers From You")?.findViewById<View>(com.dornerio.tbapp.base_doubt.R.id.load_more_my_answer_include)?.isShown)
    }
}
