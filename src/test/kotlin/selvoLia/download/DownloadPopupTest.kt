/*
 * Each test stores one VideoDownloadConfig row for its own course and opens
 * SelvoLiaDownloadActivity for that course id. Rows are written and read on a separate thread that
 * the test joins, so each database step finishes before the next UI step. The first test drives
 * the state icon's popup and reads both the services the app starts and the stored row. The others
 * check the progress ring, the view model's expired-course flag and the licence request sent to
 * the local server.
 */
package selvoLia.download

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.course.ui.ModuleViewHolder
import app.lesson.navigation.SelvoLiaViewModel
import com.dornerio.tbapp.android.selvoLia.download.tab.SelvoLiaDownloadActivity
import com.dornerio.tbapp.base.NumberCircleProgress
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import kotlin.concurrent.thread
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.allViews
import testjobs.idleUntil
import testjobs.requestsUntil
import testjobs.rowTexts
import testjobs.startLocalServer
import testjobs.texts

/** A downloading video's state icon on the downloaded-modules page opens a popup: Pause pauses the download and keeps it, Cancel removes it. A paused video's ring shows how much of it was downloaded. The page finds a course's video whose licence expired, and tapping it asks for a new licence. */
@RunWith(RobolectricTestRunner::class)
class DownloadPopupTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun pauseKeepsTheDownloadAndCancelRemovesIt() {
        val app = startLocalServer(server, emptyMap())
        val dao = AppDatabase.getDatabase().testResponseDao
        thread {
            dao.insertDownloadConfig(VideoDownloadConfig().apply {
                // Download state 2 with 40 percent is stored; after Pause the row must still hold
                // state 2.
                videoId = "pop-v1"; courseId = "pop-c1"; courseName = "Maths"; isDownloaded = 2; downloadProgress = 40
                moduleItemViewType = VideoLessonItemViewType().apply { id = "pop-v1"; title = "Fractions"; type = "Video"; availableForDownload = true }
            })
        }.join()
        // The course_id extra matches the courseId of the stored row.
        val screen = Robolectric.buildActivity(SelvoLiaDownloadActivity::class.java, Intent(app, SelvoLiaDownloadActivity::class.java).putExtra("course_id", "pop-c1")).setup().get()
        // The first RecyclerView that has items; null until the page has loaded its rows.
        fun list() = allViews(screen.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { (it.adapter?.itemCount ?: 0) > 0 }
        idleUntil { list()?.let { rowTexts(it).contains("Fractions") } == true }
        // Measured and laid out by hand so the RecyclerView has child views for getChildAt to
        // return.
        val videos = list()!!.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        // single fails unless exactly one ModuleViewHolder is among the laid-out rows.
        val stateIcon = (0 until videos.childCount).map { videos.getChildViewHolder(videos.getChildAt(it)) }.filterIsInstance<ModuleViewHolder>().single().binding.downloadStateView
        // Each call opens a fresh popup from the state icon, clicks the one action row whose texts
        // contain the label, and requires the popup to have closed.
        fun choose(action: String) {
            stateIcon.performClick()
            val popup = shadowOf(app).latestPopupWindow
            val actions = allViews(popup.contentView).filterIsInstance<RecyclerView>().single().apply { measure(0, 0); layout(0, 0, 600, 600) }
            (0 until actions.childCount).map { actions.getChildAt(it) }.single { texts(it).contains(action) }.performClick()
            assertFalse(popup.isShowing)
        }
        // Drains the started-service queue until it is empty, pairing the last dot-separated part
        // of each action with its content_id extra. Each call therefore sees only the services
        // started since the previous call.
        fun sent() = generateSequence { shadowOf(app).nextStartedService }.map { it.action?.substringAfterLast('.') to it.getStringExtra("content_id") }.toList()
        sent() // drops the services started while the page opened

        choose("Pause")
        val paused = sent()
        // Pause sends PAUSE_DOWNLOADS without a content_id, and no removal.
        assertTrue(paused.toString(), ("PAUSE_DOWNLOADS" to null) in paused && paused.none { it.first == "REMOVE_DOWNLOAD" })
        var state: Int? = null
        // state is written inside the thread; join makes the write visible before the assertion.
        thread { state = dao.getVideoDownloadConfig("pop-v1")?.isDownloaded }.join()
        assertEquals(2, state)

        choose("Cancel")
        val cancelled = sent()
        // Cancel names the video in the content_id of REMOVE_DOWNLOAD.
        assertTrue(cancelled.toString(), ("REMOVE_DOWNLOAD" to "pop-v1") in cancelled)
        fun stored() = run { thread { state = dao.getVideoDownloadConfig("pop-v1")?.isDownloaded }.join(); state }
        // Polls the stored row until the read returns null, meaning the row is no longer there.
        idleUntil { stored() == null }
        assertEquals(null, stored())
    }

    @Test
    fun aPausedDownloadShowsHowMuchWasDownloaded() {
        val app = startLocalServer(server, emptyMap())
        val dao = AppDatabase.getDatabase().testResponseDao
        thread {
            dao.insertDownloadConfig(VideoDownloadConfig().apply {
                // State 1 with 40 percent is stored, the share the ring is expected to show.
                videoId = "prog-v1"; courseId = "prog-c1"; courseName = "Chemistry"; isDownloaded = 1; downloadProgress = 40
                moduleItemViewType = VideoLessonItemViewType().apply { id = "prog-v1"; title = "Atoms"; type = "Video"; availableForDownload = true }
            })
        }.join()
        val screen = Robolectric.buildActivity(SelvoLiaDownloadActivity::class.java, Intent(app, SelvoLiaDownloadActivity::class.java).putExtra("course_id", "prog-c1")).setup().get()
        fun list() = allViews(screen.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { (it.adapter?.itemCount ?: 0) > 0 }
        idleUntil { list()?.let { rowTexts(it).contains("Atoms") } == true }
        val videos = list()!!.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        val stateIcon = (0 until videos.childCount).map { videos.getChildViewHolder(videos.getChildAt(it)) }.filterIsInstance<ModuleViewHolder>().single().binding.downloadStateView
        // The download tracker has heard nothing of it in this run, so the ring shows the stored share.
        assertEquals(40, allViews(stateIcon).filterIsInstance<NumberCircleProgress>().single().progress)
    }

    @Test
    fun theCoursesExpiredVideoIsFound() {
        val app = startLocalServer(server, emptyMap())
        val dao = AppDatabase.getDatabase().testResponseDao
        thread {
            dao.insertDownloadConfig(VideoDownloadConfig().apply {
                // State 5 is stored, with no progress set.
                videoId = "exp-v1"; courseId = "exp-c1"; courseName = "Physics"; isDownloaded = 5
                moduleItemViewType = VideoLessonItemViewType().apply { id = "exp-v1"; title = "Motion"; type = "Video"; availableForDownload = true }
            })
        }.join()
        val screen = Robolectric.buildActivity(SelvoLiaDownloadActivity::class.java, Intent(app, SelvoLiaDownloadActivity::class.java).putExtra("course_id", "exp-c1")).setup().get()
        // The page asks, as it resumes, whether a video of the course has an expired licence (download state 5).
        val expired = ViewModelProvider(screen)[SelvoLiaViewModel::class.java].expiredCourseExists
        // The flag stays null until the check has answered.
        idleUntil { expired.value != null }
        assertEquals(true, expired.value)
    }

    @Test
    fun tappingAnExpiredVideoAsksForANewLicence() {
        val app = startLocalServer(server, emptyMap())
        val dao = AppDatabase.getDatabase().testResponseDao
        thread {
            dao.insertDownloadConfig(VideoDownloadConfig().apply {
                videoId = "ren-v1"; courseId = "ren-c1"; courseName = "Physics"; isDownloaded = 5; downloadProgress = 100
                moduleItemViewType = VideoLessonItemViewType().apply {
                    id = "ren-v1"; title = "Waves"; type = "Video"; availableForDownload = true
                    // The bundle carries the course and module ids alongside the row's own ids.
                    selvoLiaModuleBundle = SelvoLiaModuleBundle().apply { courseId = "ren-c1"; moduleId = "ren-v1" }
                }
            })
        }.join()
        val screen = Robolectric.buildActivity(SelvoLiaDownloadActivity::class.java, Intent(app, SelvoLiaDownloadActivity::class.java).putExtra("course_id", "ren-c1")).setup().get()
        fun list() = allViews(screen.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { (it.adapter?.itemCount ?: 0) > 0 }
        idleUntil { list()?.let { rowTexts(it).contains("Waves") } == true }
        val videos = list()!!.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        val stateIcon = (0 until videos.childCount).map { videos.getChildViewHolder(videos.getChildAt(it)) }.filterIsInstance<ModuleViewHolder>().single().binding.downloadStateView

        stateIcon.performClick()
        // The check passes once any taken request's path contains /ren-v1/offline; the assertion
        // then requires that path to start with /api/v2/entity/.
        val asked = requestsUntil(server) { taken -> taken.any { it.path!!.contains("/ren-v1/offline") } }
        assertTrue(asked.map { it.path }.toString(), asked.any { it.path!!.startsWith("/api/v2/entity/ren-v1/offline") })
    }
}
