/*
 * Tests the masterclass series category fetch and the paging source behind the lesson list, both
 * against a local MockWebServer. fetchCategories fills getAllSeriesListLiveData, and the test
 * waits until that value is no longer Loading before reading the super groups. The paging source
 * is built straight from a Retrofit MasterclassApi service and asked for a page past the end.
 */
package app.masterclass.allseries

import androidx.paging.PagingSource
import app.download4.MasterclassCommonPagingSource
import app.network.api.MasterclassApi
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.AllMasterclassSeriesRepo
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/** The masterclass series page's category tabs: the server's super groups, named without the " Exams" suffix; its lesson list ends where the server has no more lessons. */
@RunWith(RobolectricTestRunner::class)
class AllMasterclassSeriesViewModelTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theCategoriesComeFromTheServerWithShortNames() {
        startLocalServer(server, mapOf("/api/v1/mclass-series/super-groups" to """{"success":true,"data":{"superGroups":[
            {"_id":"sg1","name":"Banking Exams","count":4,"hasOngoing":true},{"_id":"sg2","name":"Teaching","count":2,"hasOngoing":false}]}}"""))
        val viewModel = AllMasterclassSeriesViewModel(AllMasterclassSeriesRepo())

        viewModel.fetchCategories(false)
        // The categories load asynchronously, so this waits until the LiveData holds something
        // other than Loading.
        idleUntil { viewModel.getAllSeriesListLiveData().value !is RequestResult.Loading<*> }

        val groups = (viewModel.getAllSeriesListLiveData().value as RequestResult.Success<List<MCSuperGroup>?>).data!!
        // "Banking Exams" becomes "Banking", while "Teaching", which has no such suffix, is kept
        // as it is.
        assertEquals(listOf("sg1" to "Banking", "sg2" to "Teaching"), groups.map { it.id to it.name })
        val path = server.takeRequest().path!!
        // The false given to fetchCategories is sent as isSkillCourse=false.
        assertTrue(path, path.startsWith("/api/v1/mclass-series/super-groups?isSkillCourse=false"))
    }

    @Test
    fun pastTheLastPageTheLessonListEndsWithoutAnError() {
        startLocalServer(server, mapOf("/api/v1/mclass-series/lessons" to """{"success":true,"data":{"lessons":[]}}"""))
        val service = AllMasterclassSeriesRepo().getRetrofit().create(MasterclassApi::class.java)

        // Append with key 3 and a load size of 20 asks for a later page; the constructor arguments
        // 0, "upcoming", sg1 and false are passed as they stand.
        val result = runBlocking { MasterclassCommonPagingSource(service, 0, "upcoming", "sg1", false).load(PagingSource.LoadParams.Append(20, 3, true)) }

        // An empty lessons array must give an empty Page with prevKey and nextKey both null, so
        // paging stops appending instead of reporting an error.
        assertEquals(PagingSource.LoadResult.Page<Int, Any>(emptyList(), null, null), result)
    }
}
