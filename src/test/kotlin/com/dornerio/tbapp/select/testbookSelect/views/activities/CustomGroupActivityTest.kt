package com.dornerio.tbapp.select.testbookSelect.views.activities

import android.content.ContextWrapper
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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

/** A custom group of courses, opened by its starter: the group's title and each of the server's courses in it by name. */
@RunWith(RobolectricTestRunner::class)
class CustomGroupActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aGroupsCoursesAreListed() {
        fun course(id: String, title: String) = """{"_id":"$id","titles":"$title","courseLogo":"","availTill":"2027-01-01T00:00:00Z",
            "classProperties":{"classType":{"type":"Live","classFrom":"2026-01-01T00:00:00Z","classTill":"2026-07-01T00:00:00Z"}},
            "classInfo":{"classFeature":{"features":[{"type":"Live Class","count":40}]}}}"""
        val app = startLocalServer(server, mapOf("/api/v1/customGroup/cg1" to """{"success":true,"data":{
            "classes":[${course("c1", "Banking Foundation")},${course("c2", "Clerk Prelims Sprint")}],
            "group":{"_id":"cg1","title":"Bank Exams","classes":[]},"labels":{"c1":{"condition":"seats-left"}}}}"""))
        var opened: Intent? = null
        CustomGroupActivity.launch(object : ContextWrapper(app) { override fun startActivity(intent: Intent) { opened = intent } }, "sg1", "cg1")
        val activity = Robolectric.buildActivity(CustomGroupActivity::class.java, opened).setup().get()
        val courses = { findView<RecyclerView>(activity.window.decorView)?.takeIf { it.adapter?.itemCount ?: 0 > 0 } }
        idleUntil { courses() != null }

        val rows = rowTexts(courses()!!)
        assertEquals(listOf("Banking Foundation", "Clerk Prelims Sprint"), rows.filter { it == "Banking Foundation" || it == "Clerk Prelims Sprint" })
        assertTrue(texts(activity.window.decorView).toString(), "Bank Exams" in texts(activity.window.decorView))
    }
}
