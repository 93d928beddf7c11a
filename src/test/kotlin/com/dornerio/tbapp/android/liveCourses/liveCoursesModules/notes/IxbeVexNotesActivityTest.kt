/*
 * Opens IxbeVexNotesActivity against a MockWebServer that answers the class entity, pass details
 * and feedback paths. The entity reply holds two resourceUrls groups with one PDF each. The test
 * waits for a RecyclerView that has rows, checks the PDF names and the title, then waits for a
 * third row and binds it by hand to count its images.
 */
package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.allViews
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.startLocalServer
import testjobs.texts

/** A course module's notes, opened as the module list opens them: the screen fetches the notes module and lists its PDFs under the module's title, with the star rating below them while the student has given no feedback. */
@RunWith(RobolectricTestRunner::class)
class IxbeVexNotesActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aNotesModuleScreenListsItsPdfs() {
        // The feedback reply's data is an empty list, which is the no-feedback case where the
        // rating row is expected.
        val app = startLocalServer(server, mapOf(
            "/api/v1/class/c1/entity/n1" to """{"curTime":"2026-12-01T10:00:00Z","success":true,"data":{"entity":{"_id":"n1","type":"Notes","hasAccess":true,
                "availableFrom":"2026-11-01T10:00:00Z","resourceUrls":[[{"name":"Part 1","url":"https://x/1.pdf"}],[{"name":"Part 2","url":"https://x/2.pdf"}]]}}}""",
            "/api/v2/students/me/pass-details" to """{"success":true,"data":{}}""",
            "/api/v2/feedbacks" to """{"success":true,"data":[]}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The first id (n1) and the tenth (c1) must match the stubbed path
        // /api/v1/class/c1/entity/n1, or the entity reply is not served.
        IxbeVexNotesActivity.openNotesWithDetails(host, "n1", "Algebra notes", "Maths course", true, true, null, "s1", false, "c1", "Algebra", "from_module_list")
        val intent: Intent = shadowOf(host).nextStartedActivity
        val screen = Robolectric.buildActivity(IxbeVexNotesActivity::class.java, intent).setup().get()
        val root = screen.window.decorView
        // Takes the first RecyclerView holding any row, so a list that is still empty is skipped.
        fun list() = allViews(root).filterIsInstance<RecyclerView>().firstOrNull { (it.adapter?.itemCount ?: 0) > 0 }
        idleUntil { list() != null }

        assertTrue(rowTexts(list()!!).toString(), rowTexts(list()!!).containsAll(listOf("Part 1", "Part 2")))
        assertTrue(texts(root).toString(), "Algebra notes" in texts(root))
        // Two PDF rows plus the rating row make three, so position 2 below is the rating row.
        idleUntil { list()!!.adapter!!.itemCount == 3 }
        // Row 2 may not be laid out on screen, so a holder is created and bound straight from the
        // adapter. The unchecked cast lets createViewHolder and bindViewHolder accept the base
        // holder type.
        val rating = (list()!!.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).let { rows ->
            rows.createViewHolder(list()!!, rows.getItemViewType(2)).also { rows.bindViewHolder(it, 2) }.itemView }
        // The bound rating row must hold exactly five ImageViews.
        assertEquals(5, allViews(rating).filterIsInstance<ImageView>().count())
    }
}
