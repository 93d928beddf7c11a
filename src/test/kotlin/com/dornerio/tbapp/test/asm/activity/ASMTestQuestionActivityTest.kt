package com.dornerio.tbapp.test.asm.activity

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.allViews
import testjobs.findView
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.texts
import testsummary.TestSectionsSummaryDialog

/**
 * A sectional (ASM) test, opened as the attempt screen opens it (ASMTestQuestionActivity.start with
 * the test and the chosen language): the screen loads the test's sections, the student's responses
 * and the attempt's state from the server and lays out one page per section, with the first
 * section's instructions page before its questions.
 */
@RunWith(RobolectricTestRunner::class)
class ASMTestQuestionActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    private fun openTest(responses: String, state: String): ASMTestQuestionActivity {
        startLocalServer(server, mapOf(
            "/api/v2.2/tests/a1" to """{"success":true,"data":{"_id":"a1","title":"Sectional Mock","duration":1200,"languages":["English"],
                "isSectionalSubmit":true,"sectionTimeSharedFlag":false,"sections":[{"title":"Reasoning","qCount":2,"time":600},
                {"title":"Quant","qCount":3,"time":600}],"asmInstructions":[{"sectionNumber":1,"text":"Read each question carefully","time":60}]}}""",
            "/api/v2/tests/a1/responses" to """{"success":true,"data":$responses}""",
            "/api/v2/tests/a1/state" to """{"success":true,"data":$state}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        ASMTestQuestionActivity.start(host, "a1", "English")

        val screen = Robolectric.buildActivity(ASMTestQuestionActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idleUntil { findView<ViewPager2>(screen.window.decorView)?.adapter?.itemCount ?: 0 > 0 }
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun theSectionsOfTheTestArePaged() {
        val screen = openTest("{}", """{"remT":1200,"isActive":true,"currentQuestion":"s~1~q~1"}""")

        assertEquals(3, findView<ViewPager2>(screen.window.decorView)!!.adapter!!.itemCount)
        val tabs = findView<TabLayout>(screen.window.decorView)!!
        assertEquals(listOf("Reasoning", "Quant"), (0 until tabs.tabCount).mapNotNull { tabs.getTabAt(it)?.text?.toString() }.filter { it.isNotEmpty() })
        val request = List(server.requestCount) { server.takeRequest().requestUrl!! }.first { it.encodedPath() == "/api/v2.2/tests/a1" }
        assertEquals("English", request.queryParameter("testLang"))
    }

    /** With no saved attempt the screen opens the sections summary: each section's answered and unanswered counts, from the saved responses. */
    @Test
    fun withoutASavedStateTheSectionsSummaryShowsEachSectionsCounts() {
        val screen = openTest("""{"q1":{"markedOption":"2","sectionNumber":1},"q2":{"markedOption":"","sectionNumber":1},"q3":{"markedOption":"1","sectionNumber":2}}""", "{}")

        fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        // The summary opens on the attempt's state, a reply of its own.
        idleUntil { fragments(screen.supportFragmentManager).any { it is TestSectionsSummaryDialog && it.view != null } }
        val summary = fragments(screen.supportFragmentManager).filterIsInstance<TestSectionsSummaryDialog>().single()
        idleUntil { allViews(summary.requireView()).filterIsInstance<RecyclerView>().count { (it.adapter?.itemCount ?: 0) > 0 } > 2 }
        val shown = texts(summary.requireView())
        fun counts(section: String) = shown.drop(shown.indexOf(section)).let { listOf(it[it.indexOf("Answered") + 1], it[it.indexOf("Not answered") + 1]) }
        assertEquals(listOf("1", "1"), counts("Reasoning"))
        assertEquals(listOf("1", "2"), counts("Quant"))
    }
}
