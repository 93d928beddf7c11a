/*
 * Drives the practice rating flow in CytaNoActivity under Robolectric, with a MockWebServer
 * answering the practice, its responses and summary, and the feedback form and entity calls.
 * rateTwoStars launches the activity through a plain host activity and scrolls the analysis list
 * until the 'Practice rating' row is bound. It then taps the row's second icon from the left, and
 * the sheet tagged feedback_sheet opens. The tests read that sheet's binding, its shown checkboxes
 * and the bodies posted to /api/v2/feedback/entity, which are parsed as JSON so that key order
 * does not matter.
 */
package feedback

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
import testjobs.requestsUntil
import testjobs.startLocalServer
import testjobs.tapOn
import testjobs.texts
import java.time.Duration
import com.dornerio.tbapp.R as AppR

/**
 * The student rates an answered practice from its analysis's rating row: the rating sheet opens
 * with that rating's form, and what they choose is sent.
 */
@RunWith(RobolectricTestRunner::class)
class RatingFeedbackBottomSheetTest {
    /**
     * A new server is made for every test, because JUnit builds one instance per test method.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * There are two forms: f1 for ratings 1 to 3 with three options, of which o3 is inactive, and
     * f2 for ratings 4 and 5 with one option. One test empties f2's options by replacing the exact
     * text of its option array.
     */
    private val forms = """{"success":true,"data":{"forms":[
        {"_id":"f1","title":"What went wrong?","ratings":[1,2,3],"options":[{"_id":"o1","text":"Too hard","isActive":true},
            {"_id":"o2","text":"Typos","isActive":true},{"_id":"o3","text":"Old","isActive":false}]},
        {"_id":"f2","title":"What did you like?","ratings":[4,5],"options":[{"_id":"o4","text":"Clear","isActive":true}]}]}}"""

    /** Opens an answered practice on its analysis (as CytaNoAnalysisFragmentTest does) and taps two stars on its rating row. */
    private fun rateTwoStars(formReply: String): FragmentActivity {
        // formReply is served as the feedback-form reply, so each test chooses the forms the sheet
        // receives.
        startLocalServer(server, linkedMapOf(
            "/api/v2/practice/m1/questions" to """{"success":true,"data":[{"_id":"q1","type":"mcq","en":{"value":"2+2?","co":"B","options":[{"prompt":"A","value":"3"},{"prompt":"B","value":"4"}]}}]}""",
            "/api/v2/practice/m1" to """{"success":true,"data":{"practice":{"_id":"m1","title":"Sums","quesCount":1,"languages":["English"]},"module":{"_id":"m1","name":"Sums"}}}""",
            "/api/v2/practice-response/c1/m1" to """{"success":true,"data":{"responses":[{"qid":"q1","mo":"A","time":5}]}}""",
            "/api/v2.2/practice-response/summary/c1/m1" to """{"success":true,"data":{"marks":{"obtained":0.0,"total":1.0,"posM":1.0}}}""",
            "/api/v2/feedbacks" to """{"success":true}""",
            "/api/v2/class/c1/student/s1" to """{"success":true,"data":{"classes":{}}}""",
            "/api/v1/saved-question" to """{"success":true,"data":{}}""",
            "/api/v2/feedback-form" to formReply,
            "/api/v2/feedback/entity" to """{"success":true}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // launch records an Intent on the host, and the next line takes it from the host's shadow
        // to build CytaNoActivity, so the activity gets the bundle for class c1 and module m1.
        CytaNoActivity.launch(host, CytaNoNewBundle("c1", "m1", "sec1", "Algebra", "Maths Course"))
        val screen = Robolectric.buildActivity(CytaNoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The rating row is below the analysis' first rows: the user scrolls down to it.
        idleUntil { row(screen) != null || list(screen)?.let { l -> (0 until (l.adapter?.itemCount ?: 0)).any {
            // The list scrolls to each position in turn and the main looper is idled, so the row
            // is searched for after each bind, and the loop stops at the first position where it
            // shows up.
            l.scrollToPosition(it); shadowOf(Looper.getMainLooper()).idle(); row(screen) != null } } == true }
        val icons = allViews(row(screen)!!).filterIsInstance<ImageView>().toList()
        // Before any rating, every icon of the row is shown.
        assertTrue(icons.all { it.isShown })
        // The second icon from the left gives two stars.
        icons.sortedBy { IntArray(2).also(it::getLocationInWindow)[0] }[1].performClick()
        // The screen is returned for the tests to find the sheet, which opens after the tap.
        return screen
    }

    /**
     * This returns null until the analysis list with the id course_practice_analysis_rv is in the
     * view tree.
     */
    private fun list(screen: FragmentActivity) = allViews(screen.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { it.id == AppR.id.course_practice_analysis_rv }
    /**
     * The row is the parent of the TextView that reads 'Practice rating', and it stays null while
     * that item is not bound.
     */
    private fun row(screen: FragmentActivity) = list(screen)
        ?.let { allViews(it) }.orEmpty().firstOrNull { it is TextView && it.text.toString() == "Practice rating" }?.parent as View?
    private fun sheet(screen: FragmentActivity) = screen.supportFragmentManager.findFragmentByTag("feedback_sheet") as RatingFeedbackBottomSheet?
    private fun options(screen: FragmentActivity) = sheet(screen)?.binding?.optionsContainer?.let { allViews(it) }.orEmpty().filterIsInstance<CheckBox>().filter { it.isShown }.toList()
    /**
     * Each body is cloned before it is read, so the recorded request's buffer is not drained. Each
     * body is parsed to JSON so comparisons ignore key order.
     */
    private fun posts(asked: List<RecordedRequest>) = asked.filter { it.path!!.startsWith("/api/v2/feedback/entity") }.map { JsonParser.parseString(it.body.clone().readUtf8()) }

    @Test
    fun aLowRatingWithAReasonAndACommentIsSent() {
        val screen = rateTwoStars(forms)
        idleUntil { options(screen).isNotEmpty() }
        val b = sheet(screen)!!.binding
        assertEquals("What went wrong?", b.titleText.text.toString())
        // o3 is inactive, so only two of f1's three options become shown checkboxes.
        assertEquals(listOf("Too hard", "Typos"), options(screen).map { it.text.toString() })
        // The rating goes out as the sheet opens.
        val asked = requestsUntil(server) { posts(it).size == 1 }
        // The form request names practice m1 by docId, with collection practice_entity and type
        // practice.
        assertTrue(asked.any { it.path!!.startsWith("/api/v2/feedback-form?docId=m1&collection=practice_entity&type=practice") })
        // The first post carries only the ids and the rating 2, with no comment, ffId or mo.
        assertEquals(listOf(JsonParser.parseString("""{"collection":"practice_entity","docId":"m1","pid":"c1","rating":2}""")), posts(asked))

        // Ticking the first shown option, o1, and then submitting makes a further post that adds
        // the comment, ffId f1 and mo ["o1"].
        options(screen)[0].performClick()
        b.commentInput.setText("Question 1 is unclear")
        b.submitButton.performClick()
        assertEquals(listOf(JsonParser.parseString("""{"collection":"practice_entity","docId":"m1","pid":"c1","rating":2,"comment":"Question 1 is unclear","ffId":"f1","mo":["o1"]}""")),
            posts(requestsUntil(server) { posts(it).size == 1 }))

        // Two seconds of main-looper time let the thank-you state appear, and the three further
        // seconds later on let the sheet close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("Thank you", b.thankYouText.text.toString())
        // Once the thanks show, the sheet's stars and submit button are hidden.
        assertTrue(b.thankYouText.isShown && !b.ratingStar1.isShown && !b.submitButton.isShown)
        // The analysis's row has put its stars away.
        assertTrue(allViews(row(screen)!!).filterIsInstance<ImageView>().none { it.isShown })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The sheet must have left the fragment manager after the extra wait.
        idleUntil { sheet(screen) == null }
        assertEquals(null, sheet(screen))
    }

    /** A reason ticked for two stars is not sent when the student then picks four stars, whose form lists no reasons. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aReasonTickedForAnotherRatingIsNotSent() {
        // f2 is served with an empty options array, so picking four stars leads to a form with no
        // reasons.
        val screen = rateTwoStars(forms.replace("""[{"_id":"o4","text":"Clear","isActive":true}]""", "[]"))
        idleUntil { options(screen).isNotEmpty() }
        val b = sheet(screen)!!.binding
        // o1 is ticked while the two-star form f1 is showing, before the rating changes.
        options(screen)[0].performClick()
        // One second of looper time passes before the star is tapped, as in the last test too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tapOn(b.ratingStar4)
        idleUntil { b.titleText.text.toString() == "What did you like?" }
        assertEquals(emptyList<String>(), options(screen).map { it.text.toString() })

        b.submitButton.performClick()
        // Only the submit post carries ffId, so this waits for one that has it and takes the last
        // such post, skipping the rating-only posts.
        val sent = posts(requestsUntil(server) { asked -> posts(asked).any { it.asJsonObject.has("ffId") } }).last { it.asJsonObject.has("ffId") }.asJsonObject
        assertEquals("f2", sent["ffId"].asString)
        assertEquals(4, sent["rating"].asInt)
        // A missing mo counts as size 0, so an absent key and an empty array both pass, but a
        // carried-over o1 does not.
        assertEquals(0, sent["mo"]?.asJsonArray?.size() ?: 0)
    }

    /** A star of the sheet tapped through the window chooses its rating: it shows its chosen look, and the form for that rating shows. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aStarTappedOnTheSheetChoosesItsRating() {
        // Starts from the same two-star state with both forms intact, so four stars brings up f2
        // and its one option.
        val screen = rateTwoStars(forms)
        idleUntil { options(screen).isNotEmpty() }
        val b = sheet(screen)!!.binding
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tapOn(b.ratingStar4)
        idleUntil { b.titleText.text.toString() == "What did you like?" }
        assertEquals(listOf("Clear"), options(screen).map { it.text.toString() })
        // The chosen look is checked through the drawable's shadow: it must have been created from
        // the selected-star resource.
        assertEquals(com.dornerio.tbapp.resource_module.R.drawable.ic_good_star_selected_svg, shadowOf(b.ratingStar4.drawable).createdFromResId)
    }
}
