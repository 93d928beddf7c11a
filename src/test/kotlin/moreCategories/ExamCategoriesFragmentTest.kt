/*
 * Robolectric tests of onboarding's exam-category page against a MockWebServer answering fixed
 * paths. openBanking starts the server, launches OnboardingActivity from a bare activity's
 * recorded intent and waits for its first fragment. It then sends the category event straight to
 * the activity-scoped OnboardingSharedViewModel instead of tapping a category. Assertions read
 * chip texts scanned from the whole window. The retry test hands the same mutable answers map to
 * the server and adds entries to it later.
 */
package moreCategories

import android.app.Activity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.onboarding2.OnboardingSharedViewModel
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent.Companion.ExamType
import com.dornerio.tbapp.onboarding.R
import com.dornerio.tbapp.onboarding.versionC.OnboardingActivity
import com.google.android.material.chip.Chip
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
import testjobs.startLocalServer

/** Onboarding: the student taps an exam category, its page lists the category's exams, and picking one and continuing saves it as a target. */
@RunWith(RobolectricTestRunner::class)
class ExamCategoriesFragmentTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * Two targets, t1 "Bank PO" and t2 "Bank Clerk", for supergroup sg1, which is the id the
     * category event carries.
     */
    private val exams = "/api/v1/student/target-categories/target_supergroup/sg1/targets" to
        """{"data":{"targets":[{"_id":"t1","properties":{"title":"Bank PO","logo":"l.png","superGroupInfo":[]}},{"_id":"t2","properties":{"title":"Bank Clerk","logo":"l.png","superGroupInfo":[]}}]}}"""

    /** Opens onboarding and taps the "Banking" category, as the student does. */
    private fun openBanking(answers: Map<String, String>): OnboardingActivity {
        startLocalServer(server, answers)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        OnboardingActivity.start(from, true)
        // visible() attaches the window so that the chips and the continue button are laid out and
        // clickable.
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(from).nextStartedActivity).setup().visible().get()
        // ViewModelProvider on the activity returns the activity-scoped instance, so the event
        // reaches the same model that the activity's fragments get from it.
        val shared = ViewModelProvider(activity).get(OnboardingSharedViewModel::class.java)
        // The event is sent only after a fragment exists to react to it.
        idleUntil { activity.supportFragmentManager.fragments.isNotEmpty() }
        shared.onCategoryClicked(OnboardingCategoryClickedEvent("sg1", "Banking", "b.png", ExamType.TYPE_NORMAL_TARGET))
        return activity
    }

    /**
     * Chip texts in view-tree order across the whole window.
     */
    private fun chips(activity: Activity) = allViews(activity.window.decorView).filterIsInstance<Chip>().map { it.text.toString() }.toList()

    /**
     * Answers for the requests onboarding makes besides the category page; both tests share them.
     */
    private val answers = mutableMapOf(
        "/api/v1/students/targets" to """{"success":true,"data":{"targets":[]}}""",
        "/api/v2/target/popular" to """{"data":{"targets":[]}}""",
        "/api/v1/page-suggestion" to """{"success":true,"data":{"pageInfo":{"page":"goalSelectionPage","ids":["goal9"]}}}""",
        "/api/v1/tsg" to """{"success":true,"data":{"superGroup":[]}}""")
    private val header = "/api/v1/target-categories/target_supergroup/sg1" to """{"data":{"targetCategory":{"properties":{"title":"Banking"}}}}"""

    @Test
    fun categoryPageListsItsExamsAndAPickedOneIsSaved() {
        // The plus operator builds a new map here, so answers itself keeps only the base entries.
        val activity = openBanking(answers + exams + header)
        idleUntil { chips(activity).containsAll(listOf("Bank PO", "Bank Clerk")) }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is ExamCategoriesFragment)
        // The chips keep the server's order.
        assertEquals(listOf("Bank PO", "Bank Clerk"), chips(activity))

        // The student picks "Bank Clerk" and continues.
        allViews(activity.window.decorView).first { it is Chip && it.text == "Bank Clerk" }.performClick()
        idleUntil { activity.findViewById<View>(R.id.continueCl).isClickable }
        // Advances the main looper by one second, which runs tasks delayed up to that time, before
        // continue is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.continueCl).performClick()
        idleUntil { shadowOf(activity).nextStartedActivity != null }
        // requestCount counts every request, so this takes all of them in arrival order and keeps
        // the POSTs to the targets path.
        val asked = List(server.requestCount) { server.takeRequest() }.filter { it.method == "POST" && it.requestUrl!!.encodedPath() == "/api/v1/students/targets" }
        // Exactly one save, carrying only the picked exam's id.
        assertEquals(listOf("t2"), asked.map { it.requestUrl!!.queryParameter("ids") })
    }

    @Test
    fun afterAServerErrorRetryLoadsTheExams() {
        // Both the exams and the category's header fail (a header loaded last would hide the error).
        val activity = openBanking(answers)
        // A lambda, so each call finds the error container in the current view tree.
        val error = { activity.findViewById<View>(R.id.empty_state_error_container) }
        idleUntil { error()?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error().visibility)

        // answers is the same map object given to openBanking, so these entries land in the map
        // the server was started with.
        answers += exams
        answers += header
        error().findViewById<View>(R.id.retry).performClick()
        idleUntil { chips(activity).containsAll(listOf("Bank PO", "Bank Clerk")) }
        assertEquals(listOf("Bank PO", "Bank Clerk"), chips(activity))
        // The error state is hidden once the exams load.
        assertEquals(View.GONE, error().visibility)
    }
}
