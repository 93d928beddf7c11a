package app.galvevan.adapter

import app.galvevan.chapter.ChapterRepository
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.models.galveVan.request.SectionRequest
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

/** A chapter's lessons tab in the study module: each section's title, then its lessons with their progress. */
@RunWith(RobolectricTestRunner::class)
class ChapterTabViewModelTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theChaptersLessonsAreListedBySection() {
        val app = startLocalServer(server, mapOf("/api/v2/study-tab/subjects/sub1/chapters/ch1/sections" to """{"success":true,"data":{"sections":[
            {"_id":"s1","properties":{"title":"Basics"},"lessons":[{"_id":"l1","sectionId":"s1","properties":{"name":"Ratios"},"modules":[{},{},{}],"completedModulesCount":2}]},
            {"_id":"s2","properties":{"title":"Empty"},"lessons":[]},
            {"_id":"s3","properties":{"title":"Advanced"},"lessons":[{"_id":"l2","sectionId":"s3","properties":{"name":"Mixtures"},"modules":[{}]}]}]}}"""))
        val viewModel = ChapterTabViewModel(ChapterRepository(app.resources))

        viewModel.loadLandingScreenData(SectionRequest("sub1", "ch1"), "Ratio and proportion")
        idleUntil { viewModel.getLandingState().value is RequestResult.Success }

        val items = (viewModel.getLandingState().value as RequestResult.Success<*>).data as List<*>
        assertEquals(LandingScreenTitle("Basics"), items[0])
        assertEquals(LandingScreenTitle("Advanced"), items[2])
        val cards = listOf(items[1], items[3]).map { it as VerticalCard }
        assertEquals(listOf("l1", "l2"), cards.map { it.id })
        assertEquals(listOf("Ratios", "Mixtures"), cards.map { it.title })
        assertEquals(listOf("2/3 activities", "1 activity"), cards.map { it.subTitle })
        assertEquals(listOf(67, 0), cards.map { it.progress })
        assertEquals(listOf("Basics", "Advanced"), cards.map { it.className })
        assertEquals(4, items.size)
        val path = server.takeRequest().path!!
        assertTrue(path, path.startsWith("/api/v2/study-tab/subjects/sub1/chapters/ch1/sections?isStudentFilter=${SectionRequest().isStudentFilter}&skip=0&limit=100"))
    }
}
