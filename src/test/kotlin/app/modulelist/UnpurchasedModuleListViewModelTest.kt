/*
 * Tests UnpurchasedModuleListViewModel, built through its factory from the app's resources,
 * against a local server answering the course access, the student's class record and the course's
 * sections. fetchModuleList(courseId, sectionId) fills getModuleList with a ModuleListViewType:
 * the section's metadata and one item per module, with the section's post note as a further item
 * at the end. Each test waits until the value leaves Loading and then checks the item types and
 * the bundles they carry.
 */
package app.modulelist

import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedCourseSchedulePostNoteItem
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedNotesItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedQuizItemViewType
import com.dornerio.tbapp.network.RequestResult
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/** A section of a course not bought yet: its modules listed, then the section's note, with the course's access. */
@RunWith(RobolectricTestRunner::class)
class UnpurchasedModuleListViewModelTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theSectionsModulesAreListed() {
        // startLocalServer returns the application whose resources feed the factory; section sec1
        // is in the reply too, so the view model must pick sec2 by its id.
        val app = startLocalServer(server, mapOf(
            "/api/v2/courses/c1/access" to """{"success":true,"data":{"access":false}}""",
            "/api/v2/class/c1/student/s1" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":{"classes":{}}}""",
            "/api/v1/classes/c1/sections" to """{"success":true,"message":"","curTime":"2027-01-10T10:00:00Z","data":{"data":[
                {"id":"sec1","name":"Intro","moduleEntities":[]},
                {"id":"sec2","name":"Algebra","postNote":"More soon","moduleEntities":[
                    {"_id":"m1","name":"Formula sheet","type":"Notes","availableFrom":"2027-01-01T10:00:00Z"}]}]}}"""))
        val viewModel = UnpurchasedModuleListViewModelFactory(app.resources).create(UnpurchasedModuleListViewModel::class.java)

        viewModel.fetchModuleList("c1", "sec2")
        idleUntil { viewModel.getModuleList.value !is RequestResult.Loading }

        val result = viewModel.getModuleList.value
        assertTrue(result.toString(), result is RequestResult.Success)
        val list = (result as RequestResult.Success<*>).data as ModuleListViewType
        assertEquals("Algebra", list.metaData.name)
        // With the course's access false, the section is reported unavailable.
        assertFalse(list.metaData.isSectionAvailable)
        val notes = list.moduleList[0] as UnpurchasedNotesItemViewType
        // The module names no course, yet its bundle carries c1, the course id given to
        // fetchModuleList.
        assertEquals(listOf("Formula sheet", "m1", "c1", "Notes"), with(notes.selvoLiaModuleBundle) { listOf(notes.title, moduleId, courseId, moduleType) })
        // The post note comes after the modules, and nothing else is listed: one module plus one
        // note gives two items.
        assertEquals("More soon", (list.moduleList[1] as UnpurchasedCourseSchedulePostNoteItem).postNote)
        assertEquals(2, list.moduleList.size)
        // Every request the server got is read, since the section call may come after the others,
        // and one of them must ask for section sec2.
        val paths = List(server.requestCount) { server.takeRequest().path!! }
        assertTrue(paths.toString(), paths.any { it.startsWith("/api/v1/classes/c1/sections?sections=sec2") })
    }

    /** A quiz of the section that names no course of its own is listed too, with the section's course kept. */
    @Test
    fun aQuizWithNoCourseOfItsOwnIsListed() {
        // The quiz's courses array is empty, so no course comes from the module itself.
        val app = startLocalServer(server, mapOf(
            "/api/v2/courses/c1/access" to """{"success":true,"data":{"access":false}}""",
            "/api/v2/class/c1/student/s1" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":{"classes":{}}}""",
            "/api/v1/classes/c1/sections" to """{"success":true,"message":"","curTime":"2027-01-10T10:00:00Z","data":{"data":[
                {"id":"sec2","name":"Algebra","moduleEntities":[
                    {"_id":"z1","name":"Ratio quiz","type":"Quiz","availableFrom":"2027-01-01T10:00:00Z","courses":[]}]}]}}"""))
        val viewModel = UnpurchasedModuleListViewModelFactory(app.resources).create(UnpurchasedModuleListViewModel::class.java)

        viewModel.fetchModuleList("c1", "sec2")
        idleUntil { viewModel.getModuleList.value !is RequestResult.Loading }

        val result = viewModel.getModuleList.value
        assertTrue(result.toString(), result is RequestResult.Success)
        val quiz = ((result as RequestResult.Success<*>).data as ModuleListViewType).moduleList[0] as UnpurchasedQuizItemViewType
        // With no course of its own, the quiz's bundle gets the section's course c1 as
        // secondCourseId.
        assertEquals(listOf("Ratio quiz", "z1", "c1", "Quiz"), with(quiz.selvoLiaModuleBundle) { listOf(quiz.title, moduleId, secondCourseId, moduleType) })
    }

    /** Notes with their file in two languages list each language's file once. */
    @Test
    fun notesInTwoLanguagesListEachFileOnce() {
        // resourceUrls holds one inner list per language, each with a single file.
        val app = startLocalServer(server, mapOf(
            "/api/v2/courses/c1/access" to """{"success":true,"data":{"access":false}}""",
            "/api/v2/class/c1/student/s1" to """{"success":true,"curTime":"2027-01-10T10:00:00Z","data":{"classes":{}}}""",
            "/api/v1/classes/c1/sections" to """{"success":true,"message":"","curTime":"2027-01-10T10:00:00Z","data":{"data":[
                {"id":"sec2","name":"Algebra","moduleEntities":[
                    {"_id":"m1","name":"Formula sheet","type":"Notes","availableFrom":"2027-01-01T10:00:00Z","resourceUrls":[
                        [{"language":"English","name":"Formulas.pdf","url":"https://files.example/en.pdf"}],
                        [{"language":"Hindi","name":"Sutra.pdf","url":"https://files.example/hi.pdf"}]]}]}]}}"""))
        val viewModel = UnpurchasedModuleListViewModelFactory(app.resources).create(UnpurchasedModuleListViewModel::class.java)

        viewModel.fetchModuleList("c1", "sec2")
        idleUntil { viewModel.getModuleList.value !is RequestResult.Loading }

        val result = viewModel.getModuleList.value
        assertTrue(result.toString(), result is RequestResult.Success)
        val notes = ((result as RequestResult.Success<*>).data as ModuleListViewType).moduleList[0] as UnpurchasedNotesItemViewType
        // The inner lists are flattened into one list of attachments in server order, with each
        // file once.
        assertEquals(listOf("Formulas.pdf", "Sutra.pdf"), notes.allAttachments!!.map { it.name })
    }
}
