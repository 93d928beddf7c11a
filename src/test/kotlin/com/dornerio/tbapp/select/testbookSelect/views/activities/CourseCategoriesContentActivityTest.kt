/*
 * Checks a course category's page: the category's courses, free groups, educators and previous
 * batches bind in one scrolling list, and the category's name shows on screen. It also checks that
 * resubmitting equal free-group classes keeps the carousel's first view holder. Canned replies for
 * six paths go to startLocalServer, and the activity is built from the intent captured through a
 * ContextWrapper. Inside the wait, the list is measured and laid out at 1080 by 20000 pixels so
 * that rows far down bind. That layout is repeated after the resubmission, before the holders are
 * compared.
 */
package com.dornerio.tbapp.select.testbookSelect.views.activities

import android.content.ContextWrapper
import android.content.Intent
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView
import app.select.adapter.ClasseAdapter
import com.dornerio.tbapp.models.customGroups.Classe
import com.dornerio.tbapp.resource_module.R
import com.google.gson.Gson
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testjobs.allViews
import testjobs.findView
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.texts

/**
 * A course category's page, opened from the category's card: the server's courses of that category under the all-courses
 * title, the category's name, its free course groups, educators and previous batches.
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
            "/api/v1/superGroup/sg1/customGroups" to """{"success":true,"data":{"groups":[{"_id":"g1","title":"Free courses",
                "classes":[{"classId":"c5","class":{"_id":"c5","titles":"Free maths","courseLogo":"//img/f.png"}}]}]}}""",
            "/api/v1/classes/expired" to """{"success":true,"data":{"classes":[{"_id":"c9","titles":"SSC CGL 2025 Batch","courseLogo":"//img/l.png",
                "classProperties":{"classType":{"lastEnrollmentDate":"2025-06-01T00:00:00Z"}},"summary":{"module":{"count":{"liveClass":12,"test":5}}}}]}}""",
            "/api/v1/super-category" to """{"success":true,"data":{"tsgId":"sg1","educatorsInfo":[{"name":"Meera Iyer","image":"//img/m.png","bio":"Banking expert"}]}}"""))
        var opened: Intent? = null
        CourseCategoriesContentActivity.launch(object : ContextWrapper(app) { override fun startActivity(intent: Intent) { opened = intent } }, "sg1", "Banking", false)  // as a category card does
        val activity = Robolectric.buildActivity(CourseCategoriesContentActivity::class.java, opened).setup().get()
        val courses = { findView<RecyclerView>(activity.window.decorView)?.takeIf { it.adapter?.itemCount ?: 0 > 0 } }
        // The all-courses heading is read from resources, so the check does not depend on its
        // wording.
        val title = activity.getString(R.string.title_all_courses)
        val names = listOf("SBI PO Mains Batch", "IBPS Clerk Batch", "Free courses", "Banking expert", "Meera Iyer", "SSC CGL 2025 Batch")
        // The page has several replies; the category's courses are one of them.
        // Scrolled through: the free course groups, educators and previous batches under the courses bind too.
        var shown = listOf<String>()
        // Each poll lays the list out tall enough for every row and stores the latest texts in
        // shown, so the assertion below sees the same snapshot the wait ended on.
        idleUntil { courses()?.apply { measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY)); layout(0, 0, 1080, 20000) }
            ?.let { texts(it) }.orEmpty().also { shown = it }.containsAll(names) }
        // In the expected order, the free group comes above the all-courses heading and the
        // category's two courses, then the educator's bio before her name, then the previous
        // batch.
        assertEquals(listOf("Free courses", title, "SBI PO Mains Batch", "IBPS Clerk Batch", "Banking expert", "Meera Iyer", "SSC CGL 2025 Batch"),
            shown.filter { it in names || it == title })
        // The category name is searched for across the whole window, not only the list; on failure
        // the message lists every text found.
        assertTrue(texts(activity.window.decorView).toString(), "Banking" in texts(activity.window.decorView))

        // The free group's classes given again (each read anew, as a reload brings them) keep their tile.
        val carousel = allViews(courses()!!).filterIsInstance<RecyclerView>().single { it.adapter is ClasseAdapter }
        val classes = carousel.adapter as ClasseAdapter
        // Keeps the first tile's holder and the list object itself, so identity can be checked
        // after the new list lands.
        val (tile, old) = carousel.findViewHolderForAdapterPosition(0)!! to classes.currentList
        // The Gson round trip yields new Classe objects holding the same values, so the check
        // below concerns items that are equal but are not the same objects.
        classes.submitList(old.map { Gson().run { fromJson(toJson(it), Classe::class.java) } })
        // submitList may apply the new list later, so the test waits until currentList is no
        // longer the old object.
        idleUntil { classes.currentList !== old }
        // Lays the list out again so the carousel rebinds from the new list before the holder
        // lookup.
        courses()!!.apply { measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY)); layout(0, 0, 1080, 20000) }
        // Passes only if position 0 still has the very holder object held before the resubmission.
        assertSame(tile, carousel.findViewHolderForAdapterPosition(0))
    }
}
