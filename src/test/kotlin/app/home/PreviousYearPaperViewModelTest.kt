/*
 * Tests PreviousYearPaperViewModel against canned replies from a local server, reading results
 * from its LiveData once they leave Loading. The PDF case checks how the resource reply is
 * flattened into a list read by position: the URL lists come first and entity fields follow. The
 * load-more case gives each stage and year query its own reply. This shows whether a stage applied
 * through applyFilters is still sent when a later per-year fetch passes none.
 */
package app.home

import com.dornerio.tbapp.models.common.pyp.PdfResourceData.Data.ResourceInfo.Resource
import com.dornerio.tbapp.models.common.pyp.PypExpandedStateViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.PreviousYearPaperRepo
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/** Opening a previous-year paper: the paper's PDF files are fetched by its test id and handed to the PDF screen. */
@RunWith(RobolectricTestRunner::class)
class PreviousYearPaperViewModelTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aPapersPdfFilesComeByItsTestId() {
        val app = startLocalServer(server, mapOf("/api/v1/resource/t42" to """{"data":{"resources":{
            "urls":[{"language":"English","url":"https://cdn.example/t42-en.pdf"}],"target":[{"_id":"g1","title":"SSC CGL"}],
            "entityInfo":{"id":"t42","isFree":true,"isAvailable":true,"isUnlockable":false},"deeplink":"app://test/t42"}}}"""))
        val viewModel = PreviousYearPaperViewModel(PreviousYearPaperRepo(app.resources))

        viewModel.getPDFfromResourceId("tests", "t42")
        idleUntil { viewModel.pdfResult.value !is RequestResult.Loading<*> }

        // Item 0 is the list of PDF resources, here holding the single English URL; item 1 is not
        // checked.
        val items = (viewModel.pdfResult.value as RequestResult.Success<*>).data as List<*>
        assertEquals("https://cdn.example/t42-en.pdf", ((items[0] as List<*>).single() as Resource).url)
        // From index 2 come the entity id, two true flags around the deeplink, and then false,
        // which in the reply only isUnlockable carries.
        assertEquals(listOf("t42", true, "app://test/t42", true, false), items.drop(2))
        val path = server.takeRequest().path!!
        // The first argument to getPDFfromResourceId goes out as the type query.
        assertTrue(path, path.startsWith("/api/v1/resource/t42?type=tests"))
    }

    /** A year's "load more" (as its row's button calls it, with no stage) keeps the stage filter the student applied. */
    @Test
    fun loadMoreKeepsTheAppliedStageFilter() {
        // Builds a one-year reply whose only test uses the given text as both id and title, so
        // each reply can be told apart by title.
        val page = { id: String -> """{"data":{"yearWiseTests":[{"year":2019,"tests":[{"id":"$id","title":"$id"}]}],"yearFilters":[]}}""" }
        // The keys include query text. The first answers the filtered first page, the second a
        // 2019 load more that kept Prelims, and the third one sent with an empty stage.
        val app = startLocalServer(server, mapOf(
            "/api/v1/previous-year-papers/target/T1?stage=Prelims&skip" to page("prelims-1"),
            "/api/v1/previous-year-papers/target/T1?stage=Prelims&year=2019" to page("prelims-2"),
            "/api/v1/previous-year-papers/target/T1?stage=&year=2019" to page("mains-1")))
        val viewModel = PreviousYearPaperViewModel(PreviousYearPaperRepo(app.resources))

        viewModel.applyFilters("T1", true, "Prelims")
        idleUntil { viewModel.individualYearTargetsResult.value is RequestResult.Success<*> }
        // The first result is kept so that the next wait ends on any new value, compared by
        // identity.
        val first = viewModel.individualYearTargetsResult.value
        // The null stage is passed as the row's button passes it.
        viewModel.fetchIndividualYearTargets("T1", null, 2019, 5, 5, false)
        idleUntil { viewModel.individualYearTargetsResult.value !== first }

        val year = ((viewModel.individualYearTargetsResult.value as RequestResult.Success<*>).data as List<*>)
            .filterIsInstance<PypExpandedStateViewType>().single()
        // The 2019 row holds both pages' tests, so the load more appended to it; mains-1 is
        // absent, so the Prelims stage was still sent.
        assertEquals(listOf("prelims-1", "prelims-2"), year.yearWiseTests!!.tests!!.map { it!!.title })
    }
}
