package com.dornerio.tbapp.android.ui.activities.dashboard.passes

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.findView
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.startLocalServer

/**
 * The exams a pass covers, opened from the pass's exams-covered card (ExamsCoveredHolder): the
 * student's enrolled exams first, then every exam of the group from the server, with their student
 * counts (a later page, asked for as the list scrolls, has none here).
 */
@RunWith(RobolectricTestRunner::class)
class CourseExamListActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theGroupsExamsFollowTheStudentsOwn() {
        startLocalServer(server, mapOf(
            "/api/v1/tsg/tg1/targets?skip=0&" to """{"success":true,"data":{"targets":[{"_id":"t2","properties":{"title":"Clerk Exam","logo":"",
                "superGroupInfo":[{"id":"sg1","title":"Banking"}]},"stats":{"studentCount":1200}}]}}""",
            "/api/v1/students/targets" to """{"data":{"targets":[{"_id":"t1","title":"PO Exam","superGroupId":"","superGroupTitle":"",
                "colorHex":"#ffffff","studentCount":5000,"superGroupInfo":[{"_id":"sg1","isPrimary":true,"title":"Banking"}]}]}}"""))
        val pass = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        CourseExamListActivity.start(pass, "tg1", "Banking Exams")
        val screen = Robolectric.buildActivity(CourseExamListActivity::class.java, shadowOf(pass).nextStartedActivity).setup().get()
        idleUntil { (findView<RecyclerView>(screen.window.decorView)?.adapter?.itemCount ?: 0) > 0 }

        assertEquals(listOf("Your enrolled exams", "PO Exam", "5K+", "All Banking Exams", "Clerk Exam", "1.2K+"),
            rowTexts(findView<RecyclerView>(screen.window.decorView)!!).map { it.trim() }.filter { it.isNotEmpty() })
    }
}
