/*
 * Builds IxbeVexNotesViewModel through its factory from the app's resources and fetches one course
 * module over a local server. The test polls until the live data holds a non-loading result, then
 * checks the PDF names in server order, the view-notes label and the query the request carried.
 */
package app.download

import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/** A course lesson's notes: the notes module is fetched for the lesson and its PDFs are listed in order, with the "view notes" label. */
@RunWith(RobolectricTestRunner::class)
class IxbeVexNotesViewModelTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aLessonsNotesModuleListsItsPdfs() {
        val app = startLocalServer(server, mapOf(
            "/api/v1/class/c1/entity/n1" to """{"curTime":"2026-12-01T10:00:00Z","success":true,"data":{"entity":{"_id":"n1","type":"Notes","hasAccess":true,
                "availableFrom":"2026-11-01T10:00:00Z","resourceUrls":[[{"name":"Part 1","url":"https://x/1.pdf"}],[{"name":"Part 2","url":"https://x/2.pdf"}]]}}}""",
            "/api/v2/students/me/pass-details" to """{"success":true,"data":{}}"""))
        // The factory is given the resources from startLocalServer's app.
        val vm = IxbeVexNotesViewModelFactory(app.resources).create(IxbeVexNotesViewModel::class.java)

        vm.fetchModuleDetails("c1", "n1", "{\"entity\":1}", "l1")
        // The wait ends on any non-null, non-Loading value. A failure result then fails the
        // Success cast on the next line.
        idleUntil { vm.getModuleDetailsLiveData().value !is RequestResult.Loading<*> && vm.getModuleDetailsLiveData().value != null }

        val details = (vm.getModuleDetailsLiveData().value as RequestResult.Success).data as CourseModuleDetailsData
        assertEquals(listOf("Part 1", "Part 2"), details.entity.pdfList!!.map { (it as ResourceUrl).name })
        assertEquals(R.string.view_notes, details.module_cta)
        // Two requests reach the server, the entity fetch and pass details, in either order.
        // single picks the entity one and fails if both or neither match.
        val url = (1..2).map { server.takeRequest().requestUrl!! }.single { it.encodedPath() == "/api/v1/class/c1/entity/n1" }
        assertEquals("l1", url.queryParameter("lessonId"))
        // The projection string is expected to be sent unchanged.
        assertEquals("{\"entity\":1}", url.queryParameter("__projection"))
    }
}
