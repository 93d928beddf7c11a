/*
 * Checks the landing list that SubjectTabViewModel builds from SubjectRepository for subject sub1,
 * with a local server answering its chapters request. The test calls getLandingScreenData, idles
 * until landingResult holds a value and expects a title item followed by exactly one chapter card.
 * It then checks that the chapters request carried the default filter and paging.
 */
package galvevan

import app.galvevan.chapter.SubjectRepository
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.request.ChapterRequest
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

/** A subject's lessons tab in the study module: its chapters listed under a title, chapters without lessons left out. */
@RunWith(RobolectricTestRunner::class)
class SubjectTabViewModelTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theSubjectsChaptersWithLessonsAreListed() {
        // ch2 has a lessonCount of 0, so it must not produce a card.
        val app = startLocalServer(server, mapOf("/api/v2/study-tab/subjects/sub1/chapters" to """{"data":{"chapters":[
            {"_id":"ch1","subId":"sub1","properties":{"title":"Algebra"},"meta":{"lessonCount":4,"questionCount":30}},
            {"_id":"ch2","subId":"sub1","properties":{"title":"Empty"},"meta":{"lessonCount":0}}]}}"""))
        val viewModel = SubjectTabViewModel(SubjectRepository(app.resources))

        viewModel.getLandingScreenData(ChapterRequest("sub1"), "SSC CGL")
        idleUntil { viewModel.landingResult.value != null }

        val items = (viewModel.landingResult.value as RequestResult.Success<*>).data as List<*>
        assertEquals(LandingScreenTitle("All chapters"), items[0])
        val card = items.drop(1).single() as SimpleCard
        // subTitle is expected as "30 Practice question", built from ch1's questionCount of 30.
        // examName is the "SSC CGL" passed to getLandingScreenData.
        assertEquals(listOf("ch1", "sub1", "Algebra", "30 Practice question", "SSC CGL"),
            listOf(card.chapterId, card.subjectId, card.title, card.subTitle, card.examName))
        // Takes every recorded request and keeps the chapters one, and single fails if there is
        // none or more than one.
        val chapters = List(server.requestCount) { server.takeRequest().path!! }.single { it.contains("/chapters") }
        // The filter value is read from a default ChapterRequest, so the check follows whatever
        // that default is, and the paging must be skip=0 with limit=100.
        assertTrue(chapters, chapters.startsWith("/api/v2/study-tab/subjects/sub1/chapters?isStudentFilter=${ChapterRequest().isStudentFilter}&skip=0&limit=100"))
    }
}
