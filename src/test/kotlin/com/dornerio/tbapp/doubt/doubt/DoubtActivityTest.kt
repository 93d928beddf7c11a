package com.dornerio.tbapp.doubt.doubt

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dornerio.tbapp.base_doubt.R as BR
import com.dornerio.tbapp.base_doubt.doubtPreview.DoubtsImagesPreviewActivity
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.doubt.answerDoubt.AddAnswerActivity
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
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
import org.robolectric.android.controller.ActivityController
import testjobs.idleUntil
import testjobs.requestsUntil
import testjobs.rowTexts
import testjobs.shownViewReading
import testjobs.startLocalServer
import testjobs.tap
import testjobs.tapOn

/** A doubt opened from a course's doubt link: the screen shows the doubt's text, then its top answer and its other answers; its image opens in the image preview, from which it can be answered, as its answer box answers it. A moderator's answer that the student finds helpful in the preview is marked best. */
@RunWith(RobolectricTestRunner::class)
class DoubtActivityTest {
    private val server = MockWebServer()
    private lateinit var controller: ActivityController<DoubtActivity>

    @After
    fun stop() = server.shutdown()

    /** Opens doubt d1 (with [images]) as a course's doubt link does (CourseActivity.openDoubt) and waits for its page: the doubt, two headings and two answers. */
    private fun openDoubt(images: String = "", votes: String = ""): Pair<DoubtActivity, RecyclerView> {
        fun answer(id: String, name: String, text: String) = """{"id":"$id","did":"d1","user":{"id":"$id-u","name":"$name"},"details":{"text":"$text"},"replies":0,"on":"2026-12-01T10:00:00Z"}"""
        startLocalServer(server, mapOf(
            "/api/v1/doubt/d1" to """{"success":true,"data":{"doubt":{"id":"d1","entityId":"c1","subjectId":"m1","on":"2026-12-01T10:00:00Z",
                "details":{"text":"Why is 0! equal to 1?","images":[$images]},"answersCount":2,$votes"requiresReview":false,"user":{"id":"s2","name":"Asha"},"tags":[]}}}""",
            "/api/v2/doubt//subjects" to """{"success":true,"data":{"subjects":[{"id":"m1","name":"Maths"}]}}""",
            "/api/v2/doubt/d1/answer" to """{"success":true,"data":{"topAnswers":[${answer("a1", "Ravi", "An empty product is 1.")}],
                "answers":[${answer("a2", "Meera", "It keeps n! = n(n-1)! true.")}]}}""",
            "/api/v2/doubt/d1/up-vote" to """{"success":true}""", "/api/v2/doubt/d1/remove-vote" to """{"success":true}""",
            "/api/v2/doubt/d1/add" to """{"success":true}""", "/api/v2/doubt/d1/remove" to """{"success":true}""",
            "/api/v1/doubt/d2" to """{"success":true,"data":{"doubt":{"id":"d2","entityId":"c1","subjectId":"m1","on":"2026-12-01T10:00:00Z",
                "details":{"text":"Why is 1 not a prime?","images":[]},"answersCount":0,"requiresReview":false,"user":{"id":"s3","name":"Kiran"},"tags":[]}}}""",
            "/api/v2/doubt/d2/answer" to """{"success":true,"data":{"topAnswers":[],"answers":[]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DoubtActivity.start(host, DoubtBundle("c1", "d1"))
        controller = Robolectric.buildActivity(DoubtActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val screen = controller.get()
        val list = screen.findViewById<RecyclerView>(R.id.doubt_rv)
        idleUntil { (list.adapter?.itemCount ?: 0) == 5 && list.findViewHolderForAdapterPosition(0) != null }
        return screen to list
    }

    @Test
    fun theDoubtShowsWithItsAnswers() {
        val list = openDoubt().second

        val rows = rowTexts(list)
        assertTrue(rows.toString(), rows.containsAll(listOf("Why is 0! equal to 1?", "Asha", "An empty product is 1.", "Ravi", "It keeps n! = n(n-1)! true.", "Meera")))
        assertTrue(rows.toString(), rows.indexOf("Why is 0! equal to 1?") < rows.indexOf("An empty product is 1.") && rows.indexOf("An empty product is 1.") < rows.indexOf("It keeps n! = n(n-1)! true."))
    }

    @Test
    fun anotherDoubtOpenedWhileThePageRunsShowsThatDoubt() {
        val screen = openDoubt().first

        // A second doubt link reaches the page while it is open, as a launch delivered to the running page.
        DoubtActivity.start(screen, DoubtBundle("c1", "d2"))
        controller.newIntent(shadowOf(screen).nextStartedActivity)
        fun rows() = screen.findViewById<RecyclerView>(R.id.doubt_rv)?.takeIf { it.adapter != null }?.let(::rowTexts).orEmpty()
        idleUntil { "Why is 1 not a prime?" in rows() }

        assertTrue(rows().toString(), "Why is 1 not a prime?" in rows() && "Why is 0! equal to 1?" !in rows())
    }

    @Test
    fun theDoubtsImageOpensInThePreview() {
        val (screen, list) = openDoubt(""""http://127.0.0.1:9/a.png","http://127.0.0.1:9/b.png"""")

        // The student taps the doubt's first image.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(BR.id.first_iv).performClick()
        val preview = Robolectric.buildActivity(DoubtsImagesPreviewActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val pager = preview.findViewById<ViewPager2>(BR.id.imgPreviewVP)
        idleUntil { pager.adapter?.itemCount == 2 }

        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals(0, pager.currentItem)
        assertEquals("1 / 2 Images", preview.findViewById<TextView>(BR.id.imagesCounterTV).text.toString())

        // Others' doubts may be answered from the preview: its button opens the answer screen for this doubt.
        preview.findViewById<View>(BR.id.button2).performClick()
        idleUntil { shadowOf(preview).peekNextStartedActivity() != null }
        val answer = shadowOf(preview).nextStartedActivity
        assertEquals(AddAnswerActivity::class.java.name, answer.component!!.className)
        assertEquals("d1", answer.getParcelableExtra<DoubtBundle>("DOUBT_ID")!!.doubtId)
        assertTrue(preview.isFinishing)
    }

    @Test
    fun aModeratorsAnswerFoundHelpfulInThePreviewIsMarkedBest() {
        startLocalServer(server, mapOf("/api/v2/doubt/d1/" to """{"success":true}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The image of a moderator's answer on the student's own doubt that awaits review, opened as its answer row opens it.
        DoubtsImagesPreviewActivity.open(host, DoubtsImagesPreviewActivity.ImagePreviewStartExtras(images = listOf("http://127.0.0.1:9/a.png"),
            doubtId = "d1", answerId = "a1", isMyDoubt = true, requireReview = true, isModeratorAns = true, isBestAnswer = false))
        val preview = Robolectric.buildActivity(DoubtsImagesPreviewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertTrue(preview.findViewById<View>(BR.id.feedback_layout).isShown)

        preview.findViewById<View>(BR.id.positive_fb).performClick()
        val sent = requestsUntil(server) { r -> r.count { it.path!!.startsWith("/api/v2/doubt/") } >= 2 }.filter { it.path!!.startsWith("/api/v2/doubt/") }
        assertEquals(setOf("POST /api/v2/doubt/d1/feedback", "PUT /api/v2/doubt/d1/answer/a1/mark-best"), sent.map { "${it.method} ${it.requestUrl!!.encodedPath()}" }.toSet())
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun theAnswerBoxOfADoubtWithNoImageOpensTheAnswerScreen() {
        val screen = openDoubt().first
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // taps are debounced from the clock's start
        assertEquals(null, shownViewReading("Answer now")) // the rows' button that nothing listens to shows no word

        tap("Answer doubt")
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val answer = shadowOf(screen).nextStartedActivity
        assertEquals(AddAnswerActivity::class.java.name, answer.component!!.className)
        assertEquals("d1", answer.getParcelableExtra<DoubtBundle>("DOUBT_ID")!!.doubtId)
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun thePagesTitledBarStandsOnTopAndItsBackArrowClosesThePage() {
        val (screen, list) = openDoubt()
        val bar = (list.parent as View).findViewById<Toolbar>(R.id.toolbar_actionbar) // the page's own bar, titled by setupBackToolbar
        val title = bar.findViewById<TextView>(R.id.toolbar_title_tv)
        val back = bar.children.filterIsInstance<ImageView>().single() // the arrow setupBackToolbar adds: the bar has no toolbar_navigation_iv
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        val content = top(screen.findViewById(android.R.id.content))
        val finger = (48 * screen.resources.displayMetrics.density).toInt()

        assertTrue("content at $content: bar at ${top(bar)}, \"${title.text}\" at ${top(title)}, back arrow ${back.width}x${back.height} at ${top(back)} drawing ${back.drawable}",
            top(bar) == content && title.isShown && top(title) + title.height <= content + bar.height &&
                back.drawable != null && back.width >= finger && back.height >= finger && top(back) < content + bar.height)
        tapOn(back)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anUpvoteAndASaveEachTappedTwiceAreUndone() {
        val list = openDoubt(votes = """"upVotes":3,"liked":false,"addedToMyDoubt":false,""").second
        val card = list.findViewHolderForAdapterPosition(0)!!.itemView
        val later = { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) }
        val label = card.context.getString(com.dornerio.tbapp.resource_module.R.string.upvote_doubt)
        later() // the clock starts near zero, inside the first click's debounce window
        // Each tap's request goes out on a background thread of its own, so two taps in flight may reach the
        // server in either order: each is taken before the next tap, as a second's gap gives a student.
        val sent = mutableListOf<String>()
        val tap = { id: Int ->
            tapOn(card.findViewById<View>(id))
            sent += requestsUntil(server) { r -> r.any { it.method == "POST" } }.filter { it.method == "POST" }.map { it.requestUrl!!.encodedPath() }
            later()
        }

        tap(BR.id.upvote_tv) // the count the student sees, inside the upvote group
        val upvoted = card.findViewById<TextView>(BR.id.upvote_tv).text.toString()
        tap(BR.id.upvote_tv)
        tap(BR.id.add_doubt_iv)
        tap(BR.id.add_doubt_iv)

        assertEquals("4$label", upvoted)
        assertEquals("3$label", card.findViewById<TextView>(BR.id.upvote_tv).text.toString())
        // Voting, then saving to my doubts and removing it again, each through its own endpoint.
        assertEquals(listOf("up-vote", "remove-vote", "add", "remove"), sent.map { it.removePrefix("/api/v2/doubt/d1/") })
    }
}
