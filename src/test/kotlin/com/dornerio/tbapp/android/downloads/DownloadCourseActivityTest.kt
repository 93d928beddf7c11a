/*
 * Stores finished video downloads in the app's Room database, then walks through the downloads
 * page and one course's module screen on a phone-sized screen. Records are written and cleared on
 * a worker thread that the test joins before going on. Lists are found by searching the window for
 * the first RecyclerView that has items. Tapping a course fires an intent carrying course_id, and
 * that intent builds SelvoLiaDownloadActivity; a second test covers an empty store.
 */
package com.dornerio.tbapp.android.downloads

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.android.selvoLia.download.tab.SelvoLiaDownloadActivity
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import kotlin.concurrent.thread
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testjobs.allViews
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.shownViewReading
import testjobs.startLocalServer
import testjobs.tap
import testjobs.texts

/**
 * The downloads page lists the courses whose videos are stored on the device with each one's count;
 * tapping a course opens its downloaded modules, which list that course's videos only (and no empty
 * state beside them). With nothing stored, the downloads page says so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class DownloadCourseActivityTest {
    private val server = MockWebServer()
    /**
     * A getter, so the database is looked up again on each use.
     */
    private val dao get() = AppDatabase.getDatabase().testResponseDao

    /** The stored downloads outlive a test (other classes' too): each test starts with none (Room refuses the main thread). */
    @Before
    fun clearDownloads() = thread { dao.getAllDownloadConfigs().forEach { dao.deleteDownload(it.videoId) } }.join()

    @After
    fun stop() = server.shutdown()

    /**
     * Builds a record that counts as finished (isDownloaded 1, progress 100). Its lesson item
     * carries the same id and course name, plus the title shown in the module list.
     */
    private fun video(id: String, name: String, courseId: String, courseName: String) = VideoDownloadConfig().apply {
        videoId = id; this.courseId = courseId; this.courseName = courseName; isDownloaded = 1; downloadProgress = 100
        moduleItemViewType = VideoLessonItemViewType().apply { this.id = id; title = name; type = "Video"; this.courseName = courseName }
    }

    @Test
    fun aCoursesDownloadedVideosOpenFromTheDownloads() {
        startLocalServer(server, emptyMap())
        // This stores two videos in dc-c1 "Maths Course" and one in dc-c2 "English Course".
        thread { listOf(video("v1", "Linear equations", "dc-c1", "Maths Course"), video("v2", "Fractions", "dc-c1", "Maths Course"), video("v3", "Tenses", "dc-c2", "English Course")).forEach(dao::insertDownloadConfig) }.join()

        // As the dashboard's downloads entry opens it.
        val downloads = Robolectric.buildActivity(DownloadCourseActivity::class.java).setup().get()
        // Takes the first list that has rows, so layout lists that are empty or not yet filled are
        // skipped.
        fun list(screen: Activity) = allViews(screen.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { (it.adapter?.itemCount ?: 0) > 0 }
        // The wait ends only once the last course is present, so both course rows can be read.
        idleUntil { list(downloads)?.let { rowTexts(it).contains("English Course") } == true }
        val courses = list(downloads)!!
        val rows = rowTexts(courses)
        // Each count is the text just after its course name: Maths has v1 and v2, giving "2
        // Videos"; English has only v3, giving the singular "1 Video".
        assertEquals(rows.toString(), "2 Videos", rows[rows.indexOf("Maths Course") + 1])
        assertEquals(rows.toString(), "1 Video", rows[rows.indexOf("English Course") + 1])

        tap("Maths Course")
        // Peeking leaves the intent in place for nextStartedActivity to take.
        idleUntil { shadowOf(downloads).peekNextStartedActivity() != null }
        val opened = shadowOf(downloads).nextStartedActivity
        assertEquals(SelvoLiaDownloadActivity::class.java.name to "dc-c1", opened.component!!.className to opened.getStringExtra("course_id"))

        val course = Robolectric.buildActivity(SelvoLiaDownloadActivity::class.java, opened).setup().get()
        fun videos() = list(course)?.let { rowTexts(it).filter(String::isNotEmpty) }.orEmpty()
        // Empty texts are dropped before counting, and the test waits until both Maths videos are
        // shown.
        idleUntil { videos().size >= 2 }
        // Sorting makes row order irrelevant; the exact match also proves that Tenses, from dc-c2,
        // is left out.
        assertEquals(listOf("Fractions", "Linear equations"), videos().sorted())
        assertTrue(texts(course.window.decorView).contains("Downloaded Modules"))
        // The empty-state text must not be shown next to the listed videos.
        assertNull(shownViewReading("No downloads yet. See the schedule"))
    }

    @Test
    fun withNothingStoredTheDownloadsPageSaysSo() {
        startLocalServer(server, emptyMap())

        // As the dashboard's downloads entry opens it.
        val downloads = Robolectric.buildActivity(DownloadCourseActivity::class.java).setup().get()
        // With the table cleared in clearDownloads and nothing inserted, the empty-state text must
        // appear once loading finishes.
        idleUntil { shownViewReading("No downloads yet") != null }

        assertNotNull(shownViewReading("No downloads yet"))
        assertTrue(texts(downloads.window.decorView).contains("Downloaded videos"))
    }
}
