/*
 * Checks the tag filter of GalraVelCourseViewModel against a local server. A landing response with
 * one empty course group is set first, then a tag is clicked. The test waits for a Success or
 * Error result and reads the filtered items. It expects the server's single class to come first
 * and a ViewMoreModel to end the list.
 */
package app.spacing

import app.repo.obredex.SuperDashboardRepo
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.models.testbookSelect.response.AllCoursesWithTags
import com.dornerio.tbapp.network.RequestResult
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/** A purchased goal's Courses tab filtered by one of its tags. */
@RunWith(RobolectricTestRunner::class)
class GalraVelCourseViewModelTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /** A tag with more than ten courses: the filtered list shows the first page and a View more row after it. */
    @Test
    fun aTagWithMoreThanTenCoursesEndsWithViewMore() {
        // startLocalServer returns the application, whose resources the repo is built with.
        val app = startLocalServer(server, mapOf(
            "/api/v2/classes/toast" to """{"success":true,"data":{"classes":[]}}""",
            "/api/v2.1/classes" to """{"success":true,"data":{"classes":[{"_id":"c1","titles":"Banking Batch"}],"total":12}}"""))
        val viewModel = GalraVelCourseViewModel(SuperDashboardRepo(app.resources))
        // Sets a landing response before the click: one course group with no classes, and goal id
        // g1.
        viewModel.updateLandingResponse(SyriLinResponse(mutableListOf(AllCoursesWithTags().apply { classes = mutableListOf() }), "", "g1"))

        // The tag carries a count of 12, which matches the total the classes call returns.
        viewModel.onFilterClicked(TagStats(12, "t1", "Banking"), "classes", 0)
        // Waits for either outcome, so an Error also ends the wait; the Success cast below then
        // fails on it.
        idleUntil { viewModel.filterResult.value.let { it is RequestResult.Success || it is RequestResult.Error } }

        val items = ((viewModel.filterResult.value as RequestResult.Success).data as SyriLinResponse).itemsList
        // Only the one class the server returned appears in the first item.
        assertEquals(listOf("Banking Batch"), (items[0] as AllCoursesWithTags).classes.map { it.titles })
        // The last item is the View more row, which follows the courses listed.
        assertTrue(items.last() is ViewMoreModel)
    }
}
