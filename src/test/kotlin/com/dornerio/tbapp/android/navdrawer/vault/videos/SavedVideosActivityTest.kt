package com.dornerio.tbapp.android.navdrawer.vault.videos

import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LocaleManager
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.Callback
import com.dornerio.tbapp.models.savedItems.SavedItemChapter
import saved.items.filter.SavedItemAdapter
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowUiAutomation
import java.time.Duration
import testjobs.allViews
import testjobs.idleUntil
import testjobs.requestsUntil
import testjobs.shownViewReading
import testjobs.startLocalServer
import testjobs.tap
import testjobs.texts
import testjobs.tapOn

/** Saved videos, opened as the vault's videos tile opens them: the subjects with their video counts, then the recently saved videos; a tapped subject lists its own, a tapped video opens and a long-pressed one offers its removal. */
@RunWith(RobolectricTestRunner::class)
class SavedVideosActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theSubjectsAndRecentVideosAreListed() {
        val app = startLocalServer(server, mapOf(
            "/api/v1/saved-entities/videos/subjects" to """{"success":true,"data":{"subjects":[{"id":"sub1","title":"General Awareness","count":2}]}}""",
            "/api/v1/saved-entities/videos" to """{"success":true,"data":{"savedVideos":[{"id":"v1","title":"Budget highlights| ","duration":600000000000,"savedOn":"2026-03-15T10:00:00Z","parentDetails":{"id":"p1","lessonId":"l1","title":"Banking course","type":"course"}}]}}"""))
        BaseUiChannels.localeManager = LocaleManager(app)
        val screen = Robolectric.buildActivity(SavedVideosActivity::class.java).setup().get()
        val root = screen.window.decorView
        idleUntil { "General Awareness" in texts(root) && "Budget highlights" in texts(root) }

        val shown = texts(root).map { it.trim() }
        assertTrue(shown.containsAll(listOf("General Awareness", "Recently saved", "Budget highlights")))
        assertEquals("2 Videos", shown[shown.indexOf("General Awareness") + 1])
        assertEquals("10 Mins | Banking course", shown[shown.indexOf("Budget highlights") + 1])
    }

    /** A recently saved video's row opens its video; a long press on it offers its removal, whose Delete unsaves it on the server and drops its row. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aSavedVideosRowOpensItsVideoAndALongPressRemovesIt() {
        val app = startLocalServer(server, mapOf(
            "/api/v1/saved-entities/videos?videoId=" to """{"success":true}""",
            "/api/v1/saved-entities/videos/subjects" to """{"success":true,"data":{"subjects":[{"id":"sub1","title":"General Awareness","count":2}]}}""",
            "/api/v1/saved-entities/videos" to """{"success":true,"data":{"savedVideos":[{"id":"v1","title":"Budget highlights| ","duration":600000000000,"savedOn":"2026-03-15T10:00:00Z","parentDetails":{"id":"p1","lessonId":"l1","title":"Banking course","type":"course"}}]}}"""))
        BaseUiChannels.localeManager = LocaleManager(app)
        val screen = Robolectric.buildActivity(SavedVideosActivity::class.java).setup().get()
        val root = screen.window.decorView
        idleUntil { "Budget highlights" in texts(root) }
        val title = allViews(root).first { it is TextView && it.text.toString() == "Budget highlights" }

        tapOn(title)
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val video = shadowOf(screen).nextStartedActivity
        assertEquals(CourseVideoActivity::class.java.name, video.component!!.className)
        assertEquals(listOf("p1", "v1", "l1"), listOf("courseId", "moduleId", "lesson_id").map { video.getStringExtra(it) })

        // A long press: the finger stays down on the row past the long-press delay (once the tap's pressed look is gone).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val at = IntArray(2).also { title.getLocationOnScreen(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
                at[0] + title.width / 2f, at[1] + title.height / 2f, 0).apply { source = InputDevice.SOURCE_TOUCHSCREEN })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        assertTrue(shownViewReading("Delete saved video") != null)
        tap("Delete")
        val deletes = requestsUntil(server) { r -> r.any { it.method == "DELETE" } }.filter { it.method == "DELETE" }
        assertEquals(listOf("/api/v1/saved-entities/videos" to "v1"), deletes.map { it.requestUrl!!.encodedPath() to it.requestUrl!!.queryParameter("videoId") })
        idleUntil { "Budget highlights" !in texts(root) }
        assertTrue("Budget highlights" !in texts(root))
    }

    /** A subject with no saved videos left: its list shows that there are none. */
    @Test
    fun aSubjectWithNoSavedVideosSaysSo() {
        val app = startLocalServer(server, mapOf(
            "/api/v1/saved-entities/videos/subjects" to """{"success":true,"data":{"subjects":[{"id":"sub1","title":"General Awareness","count":2}]}}""",
            "/api/v1/saved-entities/videos" to """{"success":true,"data":{"savedVideos":[]}}"""))
        BaseUiChannels.localeManager = LocaleManager(app)
        val screen = Robolectric.buildActivity(SavedVideosActivity::class.java).setup().get()
        val root = screen.window.decorView
        idleUntil { "General Awareness" in texts(root) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the cell's tap guard

        allViews(root).first { it is TextView && it.text.toString() == "General Awareness" }.let { tapOn(it) }
        idleUntil { "No videos here yet" in texts(root) }
        assertTrue("No videos here yet" in texts(root))
    }

    /** The filter sheet's chapter list, handed a new list, shows the new list's chapters. */
    @Test
    fun theFilterSheetsChapterListShowsANewListsChapters() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val rows = SavedItemAdapter(object : Callback { override fun onMessage(message: String) {}; override fun onComplete() {} })
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = rows }
        activity.setContentView(list)
        for (chapter in listOf("Algebra", "Geometry")) {
            rows.submitList(listOf(SavedItemChapter().apply { id = chapter; title = chapter }))
            idleUntil { chapter in texts(list) }
            assertTrue(texts(list).toString(), chapter in texts(list))
        }
    }

    /** A subject's saved videos that fail to load show the server-error state; its retry asks again and lists them. */
    @Test
    fun afterAServerErrorASubjectsRetryListsItsVideos() {
        fun videos(title: String) = """{"success":true,"data":{"savedVideos":[{"id":"v1","title":"$title| ","duration":600000000000,"savedOn":"2026-03-15T10:00:00Z","parentDetails":{"id":"p1","lessonId":"l1","title":"Banking course","type":"course"}}]}}"""
        // The recently saved videos load; the subject's own list is not served at first.
        val answers = mutableMapOf("/api/v1/saved-entities/videos/subjects" to """{"success":true,"data":{"subjects":[{"id":"sub1","title":"General Awareness","count":2}]}}""",
            "/api/v1/saved-entities/videos?subjectId=&" to videos("Budget highlights"))
        val app = startLocalServer(server, answers)
        BaseUiChannels.localeManager = LocaleManager(app)
        val screen = Robolectric.buildActivity(SavedVideosActivity::class.java).setup().get()
        val root = screen.window.decorView
        idleUntil { "General Awareness" in texts(root) && "Budget highlights" in texts(root) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the cell's tap guard
        allViews(root).first { it is TextView && it.text.toString() == "General Awareness" }.let { tapOn(it) }

        // The subject's list fails: its server-error state shows, and its retry lists the subject's video.
        fun error() = allViews(root).firstOrNull { it.id == com.dornerio.tbapp.R.id.empty_state_error_container && it.isShown && it.findViewById<View>(com.dornerio.tbapp.R.id.retry) != null }
        idleUntil { error() != null }
        answers["/api/v1/saved-entities/videos?subjectId=sub1&"] = videos("Monetary policy")
        error()!!.findViewById<View>(com.dornerio.tbapp.R.id.retry).performClick()
        idleUntil { "Monetary policy" in texts(root) }
        assertTrue("Monetary policy" in texts(root).map { it.trim() })
        assertEquals(null, error())
    }

    /** The landing page that fails to load shows its Retry; a tap on it asks the server for the list again. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun afterAServerErrorTheLandingPagesRetryAsksAgain() {
        val app = startLocalServer(server, emptyMap())
        BaseUiChannels.localeManager = LocaleManager(app)
        Robolectric.buildActivity(SavedVideosActivity::class.java).setup()
        // The page asks for its subjects and recent videos at once; the first to fail cancels the other, which may reach the server late or not at all.
        fun landing(requests: List<RecordedRequest>) = requests.count { it.requestUrl!!.encodedPath().startsWith("/api/v1/saved-entities/videos") }
        assertTrue(landing(requestsUntil(server) { shownViewReading("Retry") != null }) > 0)
        Thread.sleep(200)
        requestsUntil(server) { true } // a cancelled request that came late is not the retry's

        tap("Retry")
        assertTrue(landing(requestsUntil(server) { landing(it) > 0 }) > 0)
    }
}
