package com.dornerio.tbapp.tb_super.ui.fragments.practice

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.goalstate.AppPreferences
import app.home2.GalriTraBundle
import com.dornerio.tbapp.base_tb_super.BaseObreDexModule
import goal.subscription.AlnoLiaBottomSheet
import zaltetia.notes.ZalteTiaNotesFragment
import obnelia.ObneLiaListState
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
import testjobs.semanticsNodes
import testjobs.startLocalServer

/** A goal's practice list opened from the goal page: the screen shows the goal's subjects that hold questions as filters and the first subject's chapters that hold questions. */
@RunWith(RobolectricTestRunner::class)
class ObneLiaListActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun thePracticeScreenShowsTheSubjectsAndTheirChaptersWithQuestions() {
        startLocalServer(server, linkedMapOf(
            "/api/v2.1/study-tab/groups" to """{"success":true,"data":{"groups":[{"_id":"gr1"}]}}""",
            // The fields the chapters' projection asks for; a chapter without questions is left out.
            "/api/v2/study-tab/subjects/s1/chapters" to """{"success":true,"data":{"chapters":[{"_id":"c1","properties":{"title":"Percentages"},
                "meta":{"questionCount":3}},{"_id":"c2","properties":{"title":"Ratios"},"meta":{"questionCount":0}}]}}""",
            "/api/v2/study-tab/subjects" to """{"success":true,"data":{"subjects":[{"_id":"s1","properties":{"title":"Quant"},"meta":{"questionCount":40}},
                {"_id":"s2","properties":{"title":"Reasoning"},"meta":{"questionCount":0}}]}}"""))
        AppPreferences.setGoalSubs(arrayListOf()) // the page's purchase state reads the stored goal subscriptions
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ObneLiaListActivity.start(from, "g1", "SSC Goal", "", "", "", "")
        val activity = Robolectric.buildActivity(ObneLiaListActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        val page = (activity.supportFragmentManager.findFragmentByTag("ObneLiaListFragment") as ZalteTiaNotesFragment).viewModel
        idleUntil { page.obneLiaListState.value !is ObneLiaListState.Loading }
        assertTrue(page.obneLiaListState.value.toString(), page.obneLiaListState.value is ObneLiaListState.Data) // (a loader left running would never let the looper idle)
        // Compose lays out on draw, which Robolectric never does; the first subject's chapters are asked for once it is laid out, in a reply of its own.
        val composed = allViews(activity.window.decorView).filterIsInstance<ViewRootForTest>().single()
        idleUntil { composed.measureAndLayoutForTest(); !page.practiceBySubjectFlow.value.isLoading }
        composed.measureAndLayoutForTest()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = semanticsNodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } }
        assertEquals(listOf("Quant", "Percentages, 3 Practice Questions", "SSC Goal Practice Questions"), shown)
    }

    @Test
    fun joiningAgainWithACouponWhileItsSheetIsOpenKeepsTheScreen() {
        startLocalServer(server, emptyMap())
        AppPreferences.setGoalSubs(arrayListOf())
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ObneLiaListActivity.start(from, "g1", "SSC Goal", "", "", "", "")
        val activity = Robolectric.buildActivity(ObneLiaListActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val page = (activity.supportFragmentManager.findFragmentByTag("ObneLiaListFragment") as ZalteTiaNotesFragment).viewModel
        fun sheets() = activity.supportFragmentManager.fragments.filterIsInstance<AlnoLiaBottomSheet>()

        // The join button with a picked coupon opens the coupon's sheet; a second join, coupon picked again, comes while it is open.
        page.couponCode.value = "SAVE20"
        page.onJoinZalteTiaClicked("g1")
        idleUntil { sheets().isNotEmpty() }
        page.couponCode.value = "SAVE20"
        page.onJoinZalteTiaClicked("g1")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, sheets().size)
    }

    @Test
    fun aGoalSubjectsPracticeOpensFilteredToThatSubject() {
        startLocalServer(server, emptyMap())
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // as the goal page's practice subject card does (SyriLinSharedViewModel.openPracticeActivity); the app's ObreDex channel opens the screen
        BaseObreDexModule.emitTriple(Triple(from, GalriTraBundle("g1", "SSC Goal", "light.png", "dark.png", "s2", "Reasoning"),
            BaseObreDexModule.ACTIONS.START_GOAL_PRACTICE_ACTIVITY))
        var opened: android.content.Intent? = null
        idleUntil { opened = opened ?: shadowOf(from).nextStartedActivity; opened != null }
        val extras = listOf("selected_filter_key", "subject_title", "pitch_light_image", "pitch_dark_image").map { opened!!.getStringExtra(it) }
        assertEquals(ObneLiaListActivity::class.java.name, opened!!.component?.className)
        assertEquals(listOf("s2", "Reasoning", "light.png", "dark.png"), extras)
    }
}
