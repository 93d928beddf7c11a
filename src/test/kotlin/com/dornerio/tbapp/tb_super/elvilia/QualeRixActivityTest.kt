/*
 * Launches QualeRixActivity from a plain Activity, then makes it visible against a local server
 * that serves goal categories and global search. The test waits for the adapter's current list to
 * hold only the recommended goal. It then submits a query through the toolbar's SearchView. Next
 * it waits for the list to change to a results heading followed by the goals found. Finally it
 * checks that the search request carried the goal type and the term.
 */
package com.dornerio.tbapp.tb_super.elvilia

import android.app.Activity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import talberen.SyriLinAdapter
import testjobs.idleUntil
import testjobs.startLocalServer

/** Goal search: the screen opens on the recommended goals, and a submitted query lists the goals the server finds under a results heading. */
@RunWith(RobolectricTestRunner::class)
class QualeRixActivityTest {
    /**
     * A fresh server for each test instance. It is shut down after the test.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aSubmittedQueryListsTheGoalsFound() {
        // Each goal is built not enrolled and not subscribed, with its title used for both title
        // fields.
        fun goal(id: String, title: String) = """{"_id":"$id","properties":{"title":"$title","primaryTitle":"$title","icon":"i.png"},"isEnrolled":false,"isSubscribed":false}"""
        // The value startLocalServer returns is kept because the heading text below is read
        // through its getString.
        val app = startLocalServer(server, mapOf(
            "/api/v1/goals/category" to """{"success":true,"data":{"categoryGoals":[
                {"category":{"id":"c1","title":"Banking"},"isRecommended":true,"goals":[${goal("g1", "Bank PO")}]}]}}""",
            "/api/v1/search/global" to """{"data":{"results":{"goal":[${goal("g2", "SSC CGL")},${goal("g3", "SSC CHSL")}]}}}"""))
        // As the goals page's search action does.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        QualeRixActivity.launch(from)
        // visible() attaches the window so the list can lay out child views, which the childCount
        // check depends on.
        val activity = Robolectric.buildActivity(QualeRixActivity::class.java, shadowOf(from).nextStartedActivity).setup().visible().get()

        // The lookup is nullable and repeated on each call because the list may not be found yet
        // while the screen starts.
        val recycler = { activity.findViewById<RecyclerView?>(com.dornerio.tbapp.tb_super.R.id.main_rv) }
        // A missing list or adapter yields an empty list, so the wait simply keeps going.
        val items = { (recycler()?.adapter as SyriLinAdapter?)?.currentList.orEmpty() }
        idleUntil { items().isNotEmpty() }
        // Only g1 is served under a recommended category, so the opening list holds just that
        // goal.
        assertEquals(listOf("g1"), items().filterIsInstance<Goal>().map { it.goalId })

        // The student types a query in the toolbar's search and submits it.
        val toolbar = activity.findViewById<Toolbar>(com.dornerio.tbapp.tb_super.R.id.toolbar)
        (toolbar.menu.findItem(com.dornerio.tbapp.tb_super.R.id.action_search).actionView as SearchView).setQuery("ssc", true)
        // The heading resource carries a {query} placeholder, which is filled with the query in
        // double quotes: ssc becomes "ssc" with the quotes included.
        val heading = app.getString(com.dornerio.tbapp.resource_module.R.string.search_results_x).replace("{query}", "\"ssc\"")
        // Headings and goals are reduced to short tags. Any other item shows its class name, so an
        // unexpected row type appears in a failure message.
        fun shown() = items().map { when (it) { is SyriLinScreenHeading -> "Heading:${it.title}"; is Goal -> "Goal:${it.goalId}"; else -> it.javaClass.simpleName } }
        idleUntil { shown() == listOf("Heading:$heading", "Goal:g2", "Goal:g3") } // not only the recommended goals gone: the goals found shown
        assertEquals(listOf("Heading:$heading", "Goal:g2", "Goal:g3"), shown())
        // A positive child count shows the list actually laid out rows, not just that the adapter
        // holds items.
        assertTrue(recycler()!!.childCount > 0)
        // The test takes exactly requestCount requests, so takeRequest never blocks waiting for
        // one that will not come.
        val paths = List(server.requestCount) { server.takeRequest().path!! }
        // The prefix match needs searchObj=goal to come first and term=ssc right after it in the
        // query string.
        assertTrue(paths.toString(), paths.any { it.startsWith("/api/v1/search/global?searchObj=goal&term=ssc") })
    }
}
