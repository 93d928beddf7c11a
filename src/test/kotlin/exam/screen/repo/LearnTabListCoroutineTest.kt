package exam.screen.repo

import com.dornerio.tbapp.models.exam.examScreen.ImgTitleViewAllModel
import com.dornerio.tbapp.models.galveVan.components.subject.ViewPagerGridParentData
import com.dornerio.tbapp.models.galveVan.response.GroupID
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.startLocalServer

/** The exam's learn tab for a group: the group's subjects under an all-subjects heading; empty sections add nothing. */
@RunWith(RobolectricTestRunner::class)
class LearnTabListCoroutineTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun groupSubjectsAreShownUnderTheGroupHeading() {
        val app = startLocalServer(server, mapOf(
            "/api/v1/target/e1/learn-tab-order" to """{"success":"true","data":{"order":["GalveVanSubjects"]}}""",
            "/api/v2/study-tab/subjects" to """{"success":"true","data":{"subjects":[{"_id":"s1","properties":{"title":"Maths"}},{"_id":"s2","properties":{"title":"Physics"}}]}}""",
            "/api/v2/study-tab/recent-chapters" to """{"success":"true","data":{"chapters":[]}}""",
            "/api/v2/study-tab/recommended-lessons" to """{"success":"true","data":{}}""",
            "/api/v2/study-tab/recommended-practices" to """{"success":"true","data":{"practices":[]}}"""
        ))
        val repo = ExamScreenRepo(app.resources, false)

        val items = runBlocking { LearnTabListCoroutine(GroupID("g1", "Group A"), repo, "Exam One", "e1")() }

        assertEquals(2, items.size)
        assertTrue((items[0] as ImgTitleViewAllModel).heading!!.endsWith(" Group A"))
        val grid = items[1] as ViewPagerGridParentData
        assertEquals(listOf("s1", "s2"), grid.subjects.map { it.subjectId })
        assertEquals(listOf("Maths", "Physics"), grid.subjects.map { it.title })
        assertEquals(1, grid.batchCount)
        val paths = (1..server.requestCount).map { server.takeRequest().requestUrl!! }
        val subjects = paths.single { it.encodedPath() == "/api/v2/study-tab/subjects" }
        assertEquals("g1", subjects.queryParameter("groupIds"))
        assertEquals("g1", paths.single { it.encodedPath() == "/api/v2/study-tab/recommended-practices" }.queryParameter("groupId"))
    }
}
