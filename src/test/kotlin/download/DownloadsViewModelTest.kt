/*
 * Checks that the downloads view model groups stored video rows by course and counts them. Three
 * finished videos are written: two for one course and one for another. The test then calls
 * loadDownloadedCourses and waits until results leaves Loading before reading the Success list.
 */
package download

import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.models.courses.DownloadedCourses
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.VideoDownloadRepo
import kotlin.concurrent.thread
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/** The downloads page: the videos stored on the device, listed per course with how many each course has. */
@RunWith(RobolectricTestRunner::class)
class DownloadsViewModelTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * Builds a row marked downloaded and at full progress, as a finished video is stored.
     */
    private fun video(id: String, courseId: String, courseName: String) = VideoDownloadConfig().apply {
        videoId = id; this.courseId = courseId; this.courseName = courseName; isDownloaded = 1; downloadProgress = 100
    }

    @Test
    fun theStoredVideosAreCountedPerCourse() {
        val app = startLocalServer(server, emptyMap())
        val dao = AppDatabase.getDatabase().testResponseDao
        // The inserts run on their own thread and are joined, so all three rows exist before the
        // view model loads.
        thread { listOf(video("v1", "dl-c1", "Maths"), video("v2", "dl-c1", "Maths"), video("v3", "dl-c2", "English")).forEach(dao::insertDownloadConfig) }.join()
        val viewModel = DownloadsViewModel(app, VideoDownloadRepo())

        viewModel.loadDownloadedCourses()
        idleUntil { viewModel.results.value !is RequestResult.Loading<*> }

        val courses = ((viewModel.results.value as RequestResult.Success<*>).data as List<*>).map { it as DownloadedCourses }
        // Only ids with the dl- prefix are kept, so any other rows in the database are ignored.
        // Sorting by id fixes the order: dl-c1 (v1, v2) counts 2 and dl-c2 (v3) counts 1.
        assertEquals(listOf(DownloadedCourses(2, "Maths", "dl-c1"), DownloadedCourses(1, "English", "dl-c2")),
            courses.filter { it.courseId.startsWith("dl-") }.sortedBy { it.courseId })
    }
}
