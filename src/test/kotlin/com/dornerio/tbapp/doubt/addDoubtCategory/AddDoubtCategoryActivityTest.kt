/*
 * Opens the course category screen from a plain host activity through its launch helper, with a
 * local server answering the draft post, the draft patch and the course's subject list. The first
 * test waits for the subject rows and the draft id, taps Physics and posts. It then reads back
 * every recorded request to check that the draft was created for product c1 and patched at
 * /api/v2.1/doubt/d7 with the subject. The second test serves a draft reply without a searchResult
 * and checks that the screen stays open with its similar-doubts loader gone.
 */
package com.dornerio.tbapp.doubt.addDoubtCategory

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.doubt.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.tap

/**
 * A doubt asked in a course (no goal): the category screen keeps it as a draft for the course, lists
 * the course's subjects, and posting with Physics picked patches the draft with that subject.
 */
@RunWith(RobolectricTestRunner::class)
class AddDoubtCategoryActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aCourseDoubtIsPostedUnderThePickedSubject() {
        // The POST that creates the draft goes to the bare doubt path; the PATCH goes to the d7
        // path named by the draft's id.
        startLocalServer(server, mapOf(
            "/api/v2.1/doubt/d7" to """{"success":true,"data":{"doubt":{"id":"d7"}}}""",
            "/api/v2.1/doubt" to """{"success":true,"data":{"doubt":{"id":"d7"},"searchResult":{"doubtsAndQuestions":[],"showSuggestions":false}}}""",
            "/api/v2/doubt/c1/subjects" to """{"success":true,"data":{"subjects":[{"id":"m1","name":"Maths"},{"id":"p1","name":"Physics"}]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // As the ask-a-doubt screen opens it for a course (AddDoubtFragment.openCategoryOrTagScreen).
        AddDoubtCategoryActivity.launch(host, AddDoubtCategoryActivity.AddDoubtCategoryStartExtras("c1", "", "Why is the sky blue?", arrayListOf(), courseName = "Optics"))
        // shadowOf(host).nextStartedActivity is the intent that launch() started, so the screen is
        // built with the same extras.
        val screen = Robolectric.buildActivity(AddDoubtCategoryActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerview)
        // Only the list's attached children are searched, so a row scrolled out of view would not
        // be found.
        fun row(name: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.category_name_tv).text.toString() == name }
        // Waits for both conditions: the subjects are listed and the draft POST has been answered
        // with id d7.
        idleUntil { row("Physics") != null && screen.doubtId == "d7" }
        assertTrue(row("Maths") != null)

        tap("Physics", row("Physics")!!)
        val post = screen.findViewById<TextView>(R.id.post_tv)
        // Waits until picking the subject has enabled Post.
        idleUntil { post.isEnabled }
        tap("Post")
        idleUntil { screen.isFinishing }

        assertTrue(screen.isFinishing)
        // takeRequest with a zero timeout returns null once none are left, which ends the
        // sequence, so every recorded request lands in the list.
        val requests = generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }.toList()
        val draft = requests.single { it.method == "POST" && it.requestUrl!!.encodedPath() == "/api/v2.1/doubt" }.body.readUtf8()
        // A course draft carries type product and the course id c1 as its entityId.
        assertTrue(draft, draft.contains("\"entityId\":\"c1\"") && draft.contains("\"type\":\"product\"") && draft.contains("\"text\":\"Why is the sky blue?\""))
        val patch = requests.single { it.method == "PATCH" }
        assertEquals("/api/v2.1/doubt/d7", patch.requestUrl!!.encodedPath())
        val body = patch.body.readUtf8()
        // Checked loosely: the subject's id and its title must appear, whatever the rest of the
        // body looks like.
        assertTrue(body, body.contains("\"p1\"") && body.contains("\"title\":\"Physics\""))
    }

    /** A draft kept with no similar doubts to offer (its reply has no search result): the screen stays, lists the subjects and stops its similar-doubts loader. */
    @Test
    fun aDraftWithNoSimilarDoubtsKeepsTheScreen() {
        // The draft's data here has no searchResult, and no d7 path is served.
        startLocalServer(server, mapOf(
            "/api/v2.1/doubt" to """{"success":true,"data":{"doubt":{"id":"d7"}}}""",
            "/api/v2/doubt/c1/subjects" to """{"success":true,"data":{"subjects":[{"id":"m1","name":"Maths"},{"id":"p1","name":"Physics"}]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        AddDoubtCategoryActivity.launch(host, AddDoubtCategoryActivity.AddDoubtCategoryStartExtras("c1", "", "Why is the sky blue?", arrayListOf(), courseName = "Optics"))
        val screen = Robolectric.buildActivity(AddDoubtCategoryActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerview)
        fun row(name: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.category_name_tv).text.toString() == name }
        idleUntil { row("Physics") != null && screen.doubtId == "d7" }

        assertTrue(row("Maths") != null && !screen.isFinishing)
        // GONE rather than invisible: once stopped, the loader takes up no space.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.loading_similar_doubt_cat).visibility)
    }
}
