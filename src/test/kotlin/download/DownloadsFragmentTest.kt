/*
 * Checks that the downloads page lists a course built from a stored video row, and that tapping
 * the course starts that course's download screen only once. The local server starts with no
 * routes. The video row is written before the page is built. After the activity is recreated, the
 * list shows the course again, but no second screen is started.
 */
package download

import com.dornerio.tbapp.android.downloads.DownloadCourseActivity
import com.dornerio.tbapp.android.selvoLia.download.tab.SelvoLiaDownloadActivity
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import kotlin.concurrent.thread
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.shownViewReading
import testjobs.tap

/** The downloads page lists the courses with stored videos; a tapped course opens its downloads, once. */
@RunWith(RobolectricTestRunner::class)
class DownloadsFragmentTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aTappedCourseIsNotOpenedAgainWhenTheScreenIsRecreated() {
        testjobs.startLocalServer(server, emptyMap())
        val dao = AppDatabase.getDatabase().testResponseDao
        // The row is written on a separate thread and joined, so it is stored before the activity
        // first reads the downloads.
        thread { dao.insertDownloadConfig(VideoDownloadConfig().apply {
            videoId = "v1"; courseId = "dl-f1"; courseName = "Botany"; isDownloaded = 1; downloadProgress = 100 }) }.join()
        val controller = Robolectric.buildActivity(DownloadCourseActivity::class.java).setup()
        idleUntil { shownViewReading("Botany") != null }

        tap("Botany")
        // The course id is carried to the download screen as the course_id extra.
        val opened = shadowOf(controller.get()).nextStartedActivity
        assertEquals(SelvoLiaDownloadActivity::class.java.name, opened.component!!.className)
        assertEquals("dl-f1", opened.getStringExtra("course_id"))

        // The student comes back and turns the phone: the page is built anew and lists the course again.
        controller.recreate()
        idleUntil { shownViewReading("Botany") != null }
        // Null here means the rebuilt page started nothing, because nextStartedActivity above
        // already took the intent from the tap off the queue.
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }
}
