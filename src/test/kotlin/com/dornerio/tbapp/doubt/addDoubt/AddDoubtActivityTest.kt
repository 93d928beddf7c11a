package com.dornerio.tbapp.doubt.addDoubt

import android.app.Activity
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.doubt.dorlaVia.DorlaViaActivity
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.google.android.material.chip.Chip
import dorlavia.DorlaViaFragment
import doubt.ui.DoubtFragment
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration
import testjobs.allViews
import testjobs.assertReadable
import testjobs.findView
import testjobs.idleUntil
import testjobs.shownViewReading
import testjobs.startLocalServer
import testjobs.tap
import testjobs.tapOn

/**
 * A student asks a doubt from a goal's doubts: types it, taps Next, picks the Physics subject on
 * the tag screen and posts. The server gets the doubt's text as a draft for the goal, then the
 * subject patched onto the draft it named.
 */
@RunWith(RobolectricTestRunner::class)
class AddDoubtActivityTest {
    private val server = MockWebServer()

    private var opened: ActivityController<DorlaViaActivity>? = null

    @After
    fun stop() {
        // The tag screen closes first, so a reply still in flight can't reach it in the next test.
        opened?.close()
        server.shutdown()
    }

    private fun doubt(id: String, text: String) = """{"type":"doubt","score":0.9,"question":{},"doubt":{"id":"$id","entityId":"g1","entityType":"goal",
            "on":"2026-12-09T10:00:00Z","details":{"text":"$text"},"answersCount":1,"requiresReview":false,"user":{"id":"s2","name":"Asha"},"tags":[]}}"""

    /** The tag screen, opened as the ask screen's Next opens it for a goal's doubt, its draft answered with the [similar] doubts (none unless given). */
    private fun tagScreen(similar: String = ""): DorlaViaActivity {
        startLocalServer(server, mapOf(
            "/api/v2.1/doubt/d7" to """{"success":true,"data":{"doubt":{"id":"d7"}}}""",
            "/api/v2.1/doubt" to """{"success":true,"data":{"doubt":{"id":"d7"},"searchResult":{"doubtsAndQuestions":[$similar],"showSuggestions":false}}}""",
            "/api/v1/doubt-tags/suggestions" to """{"success":true,"data":{"subjectTags":[{"id":"p1","type":"subject","name":"Physics"}],"otherTags":[]}}""",
            "/api/v1/doubt-tags/p1/chapters" to """{"success":true,"data":{"tags":[]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // As the goal's doubts list opens it (DoubtsFragment.openAddDoubt).
        AddDoubtActivity.start(host, AddDoubtActivity.AddDoubtStartExtras(entityId = "g1", doubtGoalBundle = DoubtGoalBundle("g1", "Goal")))
        val ask = Robolectric.buildActivity(AddDoubtActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idleUntil { findView<EditText>(ask.window.decorView) != null }
        findView<EditText>(ask.window.decorView)!!.setText("Why is the sky blue?")
        ask.findViewById<Button>(R.id.post_tv).performClick()

        opened = Robolectric.buildActivity(DorlaViaActivity::class.java, shadowOf(ask).nextStartedActivity).setup()
        return opened!!.get()
    }

    @Test
    fun aDoubtIsPostedWithItsTextAndTheChosenSubject() {
        val tags = tagScreen()
        fun physics() = allViews(tags.window.decorView).filterIsInstance<Chip>().firstOrNull { it.text.toString() == "Physics" }
        idleUntil { physics() != null }
        physics()!!.performClick()
        val post = tags.findViewById<Button>(R.id.post_bt)
        idleUntil { post.isEnabled }
        post.performClick()
        idleUntil { tags.isFinishing }

        assertTrue(tags.isFinishing)
        val requests = generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }.toList()
        val draft = requests.single { it.method == "POST" && it.requestUrl!!.encodedPath() == "/api/v2.1/doubt" }
        val body = draft.body.readUtf8()
        assertTrue(body, body.contains("\"entityId\":\"g1\"") && body.contains("\"type\":\"goal\"") && body.contains("\"text\":\"Why is the sky blue?\""))
        val patch = requests.single { it.method == "PATCH" }
        assertEquals("/api/v2.1/doubt/d7", patch.requestUrl!!.encodedPath())
        assertEquals("""{"tags":[{"id":"p1","name":"Physics","type":"subject"}],"goalId":"g1","entityType":"goal"}""", patch.body.readUtf8())
    }

    /**
     * The tag screen's bar, on top, shows its title, and its back arrow, tapped through the window,
     * closes the screen; with no similar doubts found, "We have found ... similar doubts" stays hidden.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp") // a phone's screen
    fun theTagScreensBarShowsItsTitleAndItsBackArrowClosesIt() {
        val tags = tagScreen()
        val found = tags.findViewById<TextView>(R.id.valroZoText)
        idleUntil { found.text.isNotEmpty() }
        assertFalse("similar doubts shown with none found", found.isShown)
        assertReadable(tags, "Tell us about your doubt")

        tapOn(tags.findViewById(R.id.back_bt))

        assertTrue(tags.isFinishing)
    }

    /**
     * With two similar doubts found, a tap on "We have found 2 similar doubts" opens the sheet listing them, each card
     * showing its question; a tap on the first card opens that doubt in the sheet.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp") // a phone's screen
    fun aTapOnTheFoundSimilarDoubtsOpensTheSheetListingThem() {
        val tags = tagScreen("${doubt("d2", "What makes the sky blue?")},${doubt("d3", "Why are sunsets red?")}")
        idleUntil { shownViewReading("We have found 2 similar doubts") != null }

        tap("We have found 2 similar doubts")

        idleUntil { shownViewReading("What makes the sky blue?") != null }
        assertTrue(shownViewReading("Why are sunsets red?") != null)
        val question = shownViewReading("What makes the sky blue?")!!
        assertTrue("the question is ${question.width} px wide", question.width > 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the card's tap guard counts 600 ms from the clock's start

        tapOn(question)

        val sheet = tags.supportFragmentManager.fragments.filterIsInstance<DorlaViaFragment>().single().childFragmentManager.findFragmentByTag("ValroZoBottomSheetFragment")!!
        fun opened() = sheet.childFragmentManager.findFragmentByTag("SimilarDoubtsQuestionDetail") as? DoubtFragment
        idleUntil { opened() != null }
        assertEquals("d2", opened()?.arguments?.getParcelable<DoubtBundle>("doubt_bundle")?.doubtId)
    }
}
