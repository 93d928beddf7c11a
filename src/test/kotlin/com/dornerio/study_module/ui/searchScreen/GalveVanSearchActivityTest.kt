/*
 * Runs the search screen end to end under Robolectric against a local MockWebServer. A bare
 * activity launches the screen through its start helper, and the captured intent builds the real
 * screen. The test then submits a term and waits on the main looper for the tab bar and the "All"
 * list to fill. It checks three things: the tab titles, that all four columns were asked for with
 * the same term, and that the found items are bound as rows. Each test instance owns its server
 * and shuts it down afterwards.
 */
package com.dornerio.study_module.ui.searchScreen

import android.app.Activity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.resource_module.R
import com.google.android.material.tabs.TabLayout
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.rowTexts

/**
 * Study search from the study tab: a term submitted on the search screen is looked up in the chapter,
 * lesson, practice and note columns, and the screen shows a tab per section that has results, with
 * the cards listed under "All".
 */
@RunWith(RobolectricTestRunner::class)
class GalveVanSearchActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server and routes.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aSubmittedTermShowsTheChaptersPracticeAndNotesFound() {
        // Each route key below is this prefix followed by one column name.
        val search = "/api/v1/search/individual?searchObj="
        // The lesson column answers with an empty list, so the screen should show no lesson tab;
        // the other three columns return one item each.
        startLocalServer(server, mapOf(
            "${search}galveVanChapter" to """{"success":"true","data":{"searchId":"sid","searchVersion":"1","results":{"galveVanChapter":[
                {"_id":"c1","subId":"sub1","properties":{"title":"Algebra Basics"},"groupTitle":"Maths"}]}}}""",
            "${search}galveVanLesson" to """{"success":"true","data":{"results":{"galveVanLesson":[]}}}""",
            "${search}galveVanPractice" to """{"success":"true","data":{"searchId":"sid","results":{"galveVanPractice":[
                {"_id":"p1","title":"Algebra Drill","quesCount":20,"accuracy":40.5,"completedQuestionsCount":5,"speed":1.0,"speedStage":1,"accuracyStage":1,
                 "studentImages":[],"languages":["English"],"type":"practice"}]}}}""",
            "${search}galveVanNote" to """{"success":"true","data":{"searchId":"sid","results":{"galveVanNote":[
                {"_id":"n1","sectionId":"s1","subjectId":"sub1","chapterId":"c1","name":"Algebra Notes","isSaved":false,"isCompleted":false}]}}}"""))
        // A plain activity exists only to call start() on, so the intent start() fires can be read
        // back from its shadow.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        GalveVanSearchActivity.start(host, "study_tab_page")
        // nextStartedActivity takes the intent start() fired, and the screen is built with that
        // same intent so its extras reach the screen.
        val screen = Robolectric.buildActivity(GalveVanSearchActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Passing true submits the query, just as pressing search on the keyboard does.
        screen.findViewById<SearchView>(com.dornerio.study_module.R.id.searchView).setQuery("algebra", true)

        val tabs = screen.findViewById<TabLayout>(com.dornerio.study_module.R.id.tabLayout)
        // Replies arrive asynchronously, so the test waits until the first tab appears.
        idleUntil { tabs.tabCount > 0 }
        // The expected titles are read from resources, so the test does not hang on their text.
        val titles = listOf(R.string.chapters, R.string.practice, R.string.pdfs_title).map { screen.getString(it) }
        // "All" comes first, then one tab per section with results; lessons returned nothing, so
        // there are three section tabs.
        assertEquals(listOf("All") + titles, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val requests = (0 until server.requestCount).map { server.takeRequest().requestUrl!! }
            .filter { it.encodedPath() == "/api/v1/search/individual" }
        // Compared as a set, so the order of the requests and any repeats do not matter.
        assertEquals(setOf("galveVanChapter", "galveVanLesson", "galveVanPractice", "galveVanNote"), requests.map { it.queryParameter("searchObj") }.toSet())
        // distinct() collapses to one value only when every search request carried the same term.
        assertEquals(listOf("algebra"), requests.map { it.queryParameter("term") }.distinct())

        // The "All" page lists each section's title and its cards.
        val all = { screen.findViewById<RecyclerView?>(com.dornerio.study_module.R.id.searchResultRv) }
        idleUntil { (all()?.childCount ?: 0) > 0 }
        // Three sections with results, each giving a title row and one card: 3 × (1 + 1) = 6
        // items.
        assertEquals(6, all()!!.adapter!!.itemCount)
        // Every row, as the list binds it (the cards, their views one under another, are taller than the test's screen).
        val shown = rowTexts(all()!!)
        assertTrue(shown.toString(), shown.containsAll(listOf("Algebra Basics", "Algebra Drill", "Algebra Notes")))
    }
}
