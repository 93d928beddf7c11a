package com.dornerio.tbapp.tb_super.beldaRix

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.goaldetail.GoalFragment
import beldarix.state.BeldaRixState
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
import testjobs.semanticsNodes
import testjobs.startLocalServer

/** A goal's free lessons page, opened by its launcher with the goal id: it shows the goal's title and the lessons the server promotes for it. */
@RunWith(RobolectricTestRunner::class)
class ZalteTiaBeldaRixActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun theGoalsFreeLessonsAreShown() {
        startLocalServer(server, linkedMapOf(
            "/api/v1/goals/promo" to """{"success":true,"data":{"promoEntities":[
                {"module":{"_id":"m1","entityName":"Ratios in 10 minutes","type":"Video","instructors":[{"_id":"f1","name":"Meera","image":""}]},"class":{"_id":"c1"}}]}}""",
            "/api/v1/goals/g1" to """{"success":true,"data":{"goal":{"properties":{"title":"Banking Exams"}}}}"""))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ZalteTiaBeldaRixActivity.launch("g1", from)
        val activity = Robolectric.buildActivity(ZalteTiaBeldaRixActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        val page = activity.supportFragmentManager.fragments.filterIsInstance<GoalFragment>().single()
        idleUntil { page.viewModel.beldaRixState.value is BeldaRixState.Data }
        // Compose lays out on draw, which Robolectric never does.
        allViews(activity.window.decorView).filterIsInstance<ViewRootForTest>().single().measureAndLayoutForTest()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = semanticsNodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        // the goal's title in the top bar, and the promoted lesson with its educator in the list
        assertEquals(listOf("Lessons", "Ratios in 10 minutes", "Meera", "Banking Exams"), shown.filter { it in listOf("Lessons", "Ratios in 10 minutes", "Meera", "Banking Exams") })
    }
}
