package com.dornerio.tbapp.select.testbookSelect.views.activities

import android.content.ContextWrapper
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.resource_module.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testjobs.findView
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.startLocalServer
import testjobs.texts

/**
 * A course category's page, opened from the category's card: the server's courses of that category under the all-courses
 * title, and the category's name.
 */
@RunWith(RobolectricTestRunner::class)
class CourseCategoriesContentActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aCategorysCoursesAreListed() {
        fun course(id: String, title: String) = """{"_id":"$id","titles":"$title","courseLogo":"","availTill":"2027-01-01T00:00:00Z",
            "classProperties":{"classType":{"type":"Live","classFrom":"2027-01-01T00:00:00Z","classTill":"2027-07-01T00:00:00Z"}},
            "classInfo":{"classFeature":{"features":[{"type":"Video","count":120}]}}}"""
        val app = startLocalServer(server, mapOf(
            "/api/v1/tsg/sg1/classes" to """{"success":true,"data":{"products":[${course("c1", "SBI PO Mains Batch")},${course("c2", "IBPS Clerk Batch")}]}}""",
            "/api/v1/common/data" to """{"success":true,"data":{}}""",
            "/api/v1/tests/scholarship" to """{"success":true,"data":{}}""",
            "/api/v1/superGroup/sg1/customGroups" to """{"success":true,"data":{}}""",
            "/api/v1/classes/expired" to """{"success":true,"data":{}}""",
            "/api/v1/super-category" to """{"success":true,"data":{}}"""))
        var opened: Intent? = null
        CourseCategoriesContentActivity.launch(object : ContextWrapper(app) { override fun startActivity(intent: Intent) { opened = intent } }, "sg1", "Banking", false)  // as a category card does
        val activity = Robolectric.buildActivity(CourseCategoriesContentActivity::class.java, opened).setup().get()
        val courses = { findView<RecyclerView>(activity.window.decorView)?.takeIf { it.adapter?.itemCount ?: 0 > 0 } }
        val title = activity.getString(R.string.title_all_courses)
        val names = listOf("SBI PO Mains Batch", "IBPS Clerk Batch")
        // The page has several replies; the category's courses are one of them.
        idleUntil { courses()?.let { rowTexts(it) }.orEmpty().containsAll(names) }
        assertEquals(listOf(title) + names, rowTexts(courses()!!).filter { it in names || it == title })
        assertTrue(texts(activity.window.decorView).toString(), "Banking" in texts(activity.window.decorView))
    }
}
