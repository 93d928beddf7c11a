/*
 * Drives the goals screen under Robolectric against a local MockWebServer. A plain host activity
 * calls YourGoalsActivity.start, and the intent recorded on it is used to build the screen. The
 * screen then loads the goal categories from the server. The first test checks the order of the
 * adapter's mixed list, the visible title and the request path. The second starts with no reply
 * for the goals path, so the error state shows, then maps a reply and taps retry.
 */
package com.dornerio.tbapp.tb_super.yourgoals

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.models.tb_super.goalpage.GoalsByCategory
import com.dornerio.tbapp.models.tb_super.goalpage.GoalsCategoryWrapper
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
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
import talberen.SyriLinAdapter
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.texts

/** The goals page: the student's subscribed and enrolled goals come first under their heading, then the recommended and other categories. */
@RunWith(RobolectricTestRunner::class)
class YourGoalsActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theGoalsPageListsTheStudentsGoalsThenTheOthers() {
        // Builds one goal's JSON, so the same id can be placed in two categories, as g1 is below.
        fun goal(id: String, title: String, enrolled: Boolean, subscribed: Boolean) =
            """{"_id":"$id","properties":{"title":"$title","primaryTitle":"$title","icon":"i.png"},"isEnrolled":$enrolled,"isSubscribed":$subscribed}"""
        val app = startLocalServer(server, mapOf("/api/v1/goals/category" to """{"success":true,"data":{"categoryGoals":[
            {"category":{"id":"c1","title":"Banking"},"isRecommended":true,"goals":[${goal("g1", "Bank PO", true, false)},${goal("g2", "Bank Clerk", false, false)}]},
            {"category":{"id":"c2","title":"SSC"},"isRecommended":false,"goals":[${goal("g3", "SSC CGL", true, true)},${goal("g1", "Bank PO", true, false)}]},
            {"category":{"id":"c3","title":"Empty"},"isRecommended":false,"goals":[]}]}}"""))
        // As the goal dashboard does: start() from a screen, for the goal it shows.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        YourGoalsActivity.start(from, "g3")
        // start() only records an intent on the host. nextStartedActivity takes that intent off,
        // so the screen gets the extras start() put in, here goal g3.
        val activity = Robolectric.buildActivity(YourGoalsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        val recycler = { activity.findViewById<RecyclerView?>(com.dornerio.tbapp.tb_super.R.id.recyclerView) }
        idleUntil { (recycler()?.adapter?.itemCount ?: 0) > 0 }

        val items = (recycler()!!.adapter as SyriLinAdapter).currentList
        val enrolledHeading = app.getString(com.dornerio.tbapp.resource_module.R.string.enrolled_goals)
        // Traced from the reply: the enrolled heading, then g3 (enrolled and subscribed, and the
        // goal given to start()) before g1 (enrolled only, listed once though it is in c1 and c2).
        // Then the recommended heading with c1 wrapped as recommended, then the explore heading
        // with c2. g2 is not enrolled and c3 has no goals, so neither appears. Two headings are
        // compared by resource id, the enrolled one by its resolved text.
        assertEquals(listOf("Heading:$enrolledHeading", "Goal:g3", "Goal:g1", "Heading:${com.dornerio.tbapp.resource_module.R.string.recommended_goals}",
            "Recommended:c1", "Heading:${com.dornerio.tbapp.resource_module.R.string.explore_all_goals}", "Category:c2"),
            items.map { when (it) { is SyriLinScreenHeading -> "Heading:${it.title}"; is Goal -> "Goal:${it.goalId}"
                is GoalsCategoryWrapper -> "Recommended:${it.goalsByCategory.goalCategory?.id}"; is GoalsByCategory -> "Category:${it.goalCategory?.id}"
                else -> it.javaClass.simpleName } })
        assertTrue(recycler()!!.childCount > 0)
        assertTrue(texts(activity.window.decorView).toString(), "Your goals" in texts(activity.window.decorView))
        assertTrue(server.takeRequest().path!!.startsWith("/api/v1/goals/category?"))
    }

    @Test
    fun aRetryThatLoadsTheGoalsPutsTheErrorAway() {
        // The map starts empty, so the goals path has no reply. The test relies on the server
        // reading this same map on each request, so filling it later changes the next reply.
        val answers = mutableMapOf<String, String>() // the first request fails
        startLocalServer(server, answers)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        YourGoalsActivity.start(from, "g3")
        val activity = Robolectric.buildActivity(YourGoalsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val error = { activity.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container) }
        idleUntil { error().isShown }
        assertTrue(error().isShown)

        answers["/api/v1/goals/category"] = """{"success":true,"data":{"categoryGoals":[{"category":{"id":"c2","title":"SSC"},"isRecommended":false,
            "goals":[{"_id":"g3","properties":{"title":"SSC CGL","primaryTitle":"SSC CGL","icon":"i.png"},"isEnrolled":true,"isSubscribed":true}]}]}}"""
        error().findViewById<View>(com.dornerio.tbapp.tb_super.R.id.retry).performClick()
        val recycler = { activity.findViewById<RecyclerView?>(com.dornerio.tbapp.tb_super.R.id.recyclerView) }
        idleUntil { (recycler()?.adapter?.itemCount ?: 0) > 0 }
        assertTrue((recycler()?.adapter?.itemCount ?: 0) > 0)
        // Once the retried reply fills the list, the error view must no longer be shown.
        assertFalse(error().isShown)
    }
}
