/*
 * Seeds two download rows for one course, answers the delete dialog for one of them, and checks
 * both sides of the removal. It looks for a REMOVE_DOWNLOAD service start carrying that video's
 * id, and waits for the row to leave the database. It then checks that the downloads page still
 * lists the course, counting only the video left.
 */
package app.course.ui

import app.downloads.DownloadStateHelper
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.models.courses.DownloadedCourses
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.VideoDownloadRepo
import download.DownloadsViewModel
import kotlin.concurrent.thread
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.startLocalServer

/** Confirming "Delete this download?" on a downloaded video removes its media and its row: the downloads page no longer counts it. */
@RunWith(RobolectricTestRunner::class)
class DownloadDeleteTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * Both rows share course del-c1 named Maths, so after one delete the page should still show
     * that course, counting 1.
     */
    private fun video(id: String) = VideoDownloadConfig().apply {
        videoId = id; courseId = "del-c1"; courseName = "Maths"; isDownloaded = 3; downloadProgress = 100
    }

    @Test
    fun aConfirmedDeleteLeavesTheDownloadsPage() {
        val app = startLocalServer(server, emptyMap())
        val dao = AppDatabase.getDatabase().testResponseDao
        // The dao is called on a separate thread and joined, so both rows are in before the view
        // model and the delete run.
        thread { listOf(video("del-v1"), video("del-v2")).forEach(dao::insertDownloadConfig) }.join()
        val viewModel = VideoDownloadViewModel(app, VideoDownloadRepo())

        // The completed video's dialog, answered "Delete".
        DownloadStateHelper.DeleteConfirmCallback(viewModel, VideoLessonItemViewType().apply { id = "del-v1" }).onPositiveClick()
        // Its media is removed by the download service, its row from the database.
        val started = generateSequence { shadowOf(app).nextStartedService }.map { it.action?.substringAfterLast('.') to it.getStringExtra("content_id") }
        // started drains every service start recorded on the app, pairing the action's text after
        // its last dot with its content_id extra, so the pair is searched among all of them.
        assertTrue(("REMOVE_DOWNLOAD" to "del-v1") in started.toList()) // other services may have started before it
        // The row goes asynchronously, so the lookup is repeated on a worker thread until it
        // returns null.
        idleUntil { var left: Any? = null; thread { left = dao.getVideoDownloadConfig("del-v1") }.join(); left == null }

        val downloads = DownloadsViewModel(app, VideoDownloadRepo())
        downloads.loadDownloadedCourses()
        idleUntil { downloads.results.value !is RequestResult.Loading<*> }
        val courses = ((downloads.results.value as RequestResult.Success<*>).data as List<*>).map { it as DownloadedCourses }
        // Only del-c1 is checked; its count of 1 is del-v2, the video whose row stayed.
        assertEquals(listOf(DownloadedCourses(1, "Maths", "del-c1")), courses.filter { it.courseId == "del-c1" })
    }
}
