/*
 * Opens ObreDexLandingActivity with goal id and title extras against a local server that serves
 * dashboard-info and the goal's endpoints. The first test checks that the adapter's rows follow
 * the weights in the sequence and leave out hidden entries. It then forces measure and layout so
 * the rows' Compose views produce semantics, reads their texts and the description loaded in the
 * WebView, and clicks Read More to open AboutGoalSheet. Two tests only wait for a section's
 * request and check the fields named in its __projection. The last test leaves dashboard-info
 * unanswered so the page fails, then taps Retry and waits for the sequence to be requested again.
 */
package com.dornerio.tbapp.tb_super.landingScreen

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import app.download3.ObreDexLandingAdapter
import app.lorsarix.AboutGoalSheet
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.AboutTheGoalItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinFacultyListItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPageFAQItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPitchesItem
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.allViews
import testjobs.idleUntil
import testjobs.requestsUntil
import testjobs.startLocalServer

/** A goal's landing page opened from the pass module: the goal's sections come in the order of the page's component sequence, the pitches and educators sections show their numbers and educators, and Read More opens the sheet about the goal. A page whose sequence fails shows the error state, whose retry asks again. */
@RunWith(RobolectricTestRunner::class)
class ObreDexLandingActivityTest {
    /**
     * Each test instance owns one server. All four tests start it with their own map of paths.
     */
    private val server = MockWebServer()

    /**
     * Shutdown after each test frees the server so the next test starts clean.
     */
    @After
    fun stop() = server.shutdown()

    /**
     * The opt-in covers measureAndLayoutForTest, which belongs to Compose's experimental test API.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun theLandingPageShowsTheGoalsSectionsInTheirOrder() {
        // The goal key ends in "?", which keeps it apart from the faculty path that shares the
        // same "/api/v1/goals/lg1" start.
        val app = startLocalServer(server, linkedMapOf(
            "/api/v1/dashboard-info" to """{"success":true,"data":{"parentComponents":[{"type":"goalLandingPage","goalId":"lg1","componentSequences":[],
                "sequencesV2":[{"type":"faq","weight":2,"isHidden":false},{"type":"about","weight":1,"isHidden":false},{"type":"curriculum","weight":3,"isHidden":true},
                {"type":"pitches","weight":4,"isHidden":false},{"type":"faculty","weight":5,"isHidden":false}]}]}}""",
            "/api/v1/goals/lg1/faculty" to """{"success":true,"data":{"faculties":[{"_id":"f1","properties":{"name":"Asha Rao","photo":"","shortBio":"Maths"},"marketingProperties":{"pitch":[]}}]}}""",
            "/api/v1/goals/lg1?" to """{"success":true,"data":{"goal":{"_id":"lg1","properties":{"title":"Railway Goal","primaryTitle":"Railway Goal",
                "description":"All railway exams<pagebreak>more","descriptionTitle":"About the goal","currPdf":{"id":"p1","url":"c.pdf","title":"Syllabus"},
                "faqs":[{"header":"Is it live?","content":"Yes"}],"pitchTitle":"Why this goal","facultyTitle":"Our educators","pitch":[{"heading":"Mock tests","count":"500","icon":""}]}}}}"""))
        // As the pass module's router does: the goal's id and title, brought to the front.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The test starts the intent through the plain activity so that nextStartedActivity below
        // returns it with its extras and flags unchanged.
        from.startActivity(Intent(from, ObreDexLandingActivity::class.java).apply {
            putExtra("goal_id", "lg1"); putExtra("goal_title", "Railway Goal"); flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT })
        // Building the activity from the popped intent gives it the goal id, title and reorder
        // flag.
        val activity = Robolectric.buildActivity(ObreDexLandingActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        // The first RecyclerView in the window is taken to be the section list.
        val list = { allViews(activity.window.decorView).filterIsInstance<RecyclerView>().firstOrNull() }
        val rows = { (list()?.adapter as ObreDexLandingAdapter?)?.currentList.orEmpty() }
        // Weights order the sections and hidden ones drop out: about is 1, faq is 2, curriculum is
        // 3 but hidden, pitches is 4 and faculty is 5, which leaves four rows. Requiring four
        // child views as well makes sure every row was bound.
        idleUntil { rows().size == 4 && list()!!.childCount == 4 }
        // Each row is reduced to its type and the text it was built from, so a row with the wrong
        // data fails even when its type is right.
        assertEquals(listOf("About:Railway Goal", "Faq:Is it live?", "Pitches:Mock tests", "Faculty:Asha Rao"), rows().map { when (it) {
            is AboutTheGoalItem -> "About:${it.goalName}"; is SyriLinPageFAQItem -> "Faq:${it.faqsList.joinToString { f -> f.header.orEmpty() }}"
            is SyriLinPitchesItem -> "Pitches:${it.pitchesList.joinToString { p -> p.heading }}"; is SyriLinFacultyListItem -> "Faculty:${it.facultyList.joinToString { f -> f.properties.name }}"
            else -> it.javaClass.simpleName } })
        // Compose lays out on draw, which Robolectric never does; the list is given room for every section.
        list()!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        // A fixed area of 1080 by 4000 gives every section room, so none of the rows is left
        // unlaid.
        list()!!.layout(0, 0, 1080, 4000)
        // Idling the main looper runs the work that layout posted before the Compose roots are
        // collected.
        shadowOf(Looper.getMainLooper()).idle()
        // Each composed row has its own ViewRootForTest. The list is materialised so later passes
        // walk the same roots.
        val composed = allViews(list()!!).filterIsInstance<ViewRootForTest>().toList()
        // Each root is measured and laid out so its semantics tree holds the rows' texts.
        composed.forEach { it.measureAndLayoutForTest() }
        shadowOf(Looper.getMainLooper()).idle()
        // The walk is depth first, so a parent comes before its children and the texts keep their
        // on-screen order.
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        // A node with several text values is joined into one string, and blank texts are dropped
        // before the order is compared.
        val shown = composed.flatMap { it.semanticsOwner.rootSemanticsNode.all() }
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } }.filter { it.isNotBlank() }.toList()
        // The first four texts are the about section's title and its two actions, followed by the
        // FAQ heading taken from resources.
        assertEquals(listOf("About the goal", "Read More", "Download brochure", app.getString(com.dornerio.tbapp.resource_module.R.string.faq_full_form)), shown.take(4))
        // The pitches show the goal's numbers and the educators section its educators.
        assertTrue(shown.toString(), listOf("500 Mock tests", "Clear Railway Goal with", "Asha Rao").all { text -> shown.any { it.startsWith(text) } })
        // The description is shown up to its first page break.
        val description = shadowOf(allViews(list()!!).filterIsInstance<WebView>().single()).lastLoadDataWithBaseURL.data
        // "more" appears only after the page-break marker, so finding it would mean the text went
        // past the break.
        assertTrue(description, description.contains("All railway exams") && !description.contains("more"))
        // Read More opens the sheet about the goal.
        composed.flatMap { it.semanticsOwner.rootSemanticsNode.all() }
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "Read More" }.config[SemanticsActions.OnClick].action!!()
        // The sheet is a child fragment of a hosted fragment, so the search looks one level below
        // the activity's own fragments.
        val sheet = { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<AboutGoalSheet>().firstOrNull() }
        // A non-null view means the sheet was created and bound, so its binding can be read.
        idleUntil { sheet()?.view != null }
        // The sheet's title wraps the goal's title in the fixed words shown.
        assertEquals("About Railway Goal ZalteTia", sheet()!!.binding.goalTitleText.text.toString())
    }

    /** The goal's courses section asks the server for the fields its course cards show (the server sends only those). */
    @Test
    fun theCoursesSectionAsksForWhatItsCardsShow() {
        // Only a classes section is in the sequence, so the classes request comes from that
        // section.
        startLocalServer(server, linkedMapOf(
            "/api/v1/dashboard-info" to """{"success":true,"data":{"parentComponents":[{"type":"goalLandingPage","goalId":"lg3","componentSequences":[],
                "sequencesV2":[{"type":"classes","weight":1,"isHidden":false}]}]}}""",
            "/api/v2.1/classes" to """{"success":true,"data":{"classes":[{"_id":"c1","titles":"Railway Course","courseLogo":"","classProperties":{"languagesTags":[{"title":"Hindi"}]}}]}}""",
            "/api/v1/goals/lg3?" to """{"success":true,"data":{"goal":{"_id":"lg3","properties":{"title":"Railway Goal","primaryTitle":"Railway Goal","currPdf":{}}}}}"""))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // No reorder flag is set here, because only the outgoing request is checked.
        from.startActivity(Intent(from, ObreDexLandingActivity::class.java).apply { putExtra("goal_id", "lg3"); putExtra("goal_title", "Railway Goal") })
        // The built activity is not kept, because the test inspects only the server's requests.
        Robolectric.buildActivity(ObreDexLandingActivity::class.java, shadowOf(from).nextStartedActivity).setup()

        // requestsUntil collects requests until a classes request shows up. Its __projection is
        // then read, and a missing one becomes an empty string.
        val courses = requestsUntil(server) { it.any { r -> r.requestUrl!!.encodedPath() == "/api/v2.1/classes" } }
            .first { it.requestUrl!!.encodedPath() == "/api/v2.1/classes" }.requestUrl!!.queryParameter("__projection").orEmpty()
        // The projection must name the title and language tag fields that the course cards show.
        assertTrue(courses, listOf("\"titles\"", "\"languagesTags\"").all { it in courses })
    }

    /** The goal's live series section asks the server for the fields its series cards show (the image) and go by (the series' times). */
    @Test
    fun theLiveSeriesSectionAsksForWhatItsCardsShow() {
        // The master_series section is the only one in the sequence. The tag-stats endpoint is
        // served with a single "All" entry.
        startLocalServer(server, linkedMapOf(
            "/api/v1/dashboard-info" to """{"success":true,"data":{"parentComponents":[{"type":"goalLandingPage","goalId":"lg4","componentSequences":[],
                "sequencesV2":[{"type":"master_series","weight":1,"isHidden":false}]}]}}""",
            "/api/v1/goals/lg4/tag-stats" to """{"success":true,"data":{"classes":[{"_id":"t1","titles":"All"}]}}""",
            "/api/v1/goals/lg4?" to """{"success":true,"data":{"goal":{"_id":"lg4","properties":{"title":"Railway Goal","primaryTitle":"Railway Goal","currPdf":{}}}}}"""))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        from.startActivity(Intent(from, ObreDexLandingActivity::class.java).apply { putExtra("goal_id", "lg4"); putExtra("goal_title", "Railway Goal") })
        // Setup alone is enough to start the page's requests.
        Robolectric.buildActivity(ObreDexLandingActivity::class.java, shadowOf(from).nextStartedActivity).setup()

        // The ongoing series request is found by its path, and its projection is read with an
        // empty default.
        val series = requestsUntil(server) { it.any { r -> r.requestUrl!!.encodedPath() == "/api/v1/mclass-series/ongoing" } }
            .first { it.requestUrl!!.encodedPath() == "/api/v1/mclass-series/ongoing" }.requestUrl!!.queryParameter("__projection").orEmpty()
        // The projection must name the series image and both series times.
        assertTrue(series, listOf("\"seriesImage\"", "\"startTime\"", "\"endTime\"").all { it in series })
    }

    /**
     * The sequence request gets no canned answer, so the page goes to its error state.
     */
    @Test
    fun aFailedPageShowsTheErrorStateAndItsRetryAsksAgain() {
        // Only the goal itself is served. The sequence request fails, which is what brings up
        // Retry.
        startLocalServer(server, linkedMapOf( // no answer for /api/v1/dashboard-info: the sequence fails
            "/api/v1/goals/lg5?" to """{"success":true,"data":{"goal":{"_id":"lg5","properties":{"title":"Railway Goal","primaryTitle":"Railway Goal","currPdf":{}}}}}"""))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        from.startActivity(Intent(from, ObreDexLandingActivity::class.java).apply { putExtra("goal_id", "lg5"); putExtra("goal_title", "Railway Goal") })
        // The activity is kept because the Retry text view is searched for in its window.
        val activity = Robolectric.buildActivity(ObreDexLandingActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // A local function is used so the same predicate can be passed by reference to both waits.
        fun isSequence(r: okhttp3.mockwebserver.RecordedRequest) = r.requestUrl!!.encodedPath() == "/api/v1/dashboard-info"
        // The first sequence request has to happen before the error state can appear.
        requestsUntil(server) { it.any(::isSequence) }

        // Only a shown view whose text is exactly "Retry" counts, so hidden copies in other states
        // are skipped.
        val retry = { allViews(activity.window.decorView).filterIsInstance<android.widget.TextView>().firstOrNull { it.isShown && it.text.toString() == "Retry" } }
        idleUntil { retry() != null }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the tap guard counts from the clock's start
        // The click comes after the clock has moved forward, so the tap guard lets it through.
        retry()!!.performClick()
        // The retry counts as working only if the sequence endpoint is requested again after the
        // tap.
        assertTrue(requestsUntil(server) { it.any(::isSequence) }.any(::isSequence))
    }
}
