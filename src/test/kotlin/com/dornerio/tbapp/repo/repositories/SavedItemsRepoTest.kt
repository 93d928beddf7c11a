/*
 * Tests SavedItemsRepo.getSubjectQuestionListData, a suspend call that fetches one page of saved
 * questions. It returns a flat list mixing SavedSubjectQuestionDate headers with
 * SavedSubjectQuestionData rows. The question helper builds each item from an id, a month and an
 * optional HTML body. One page reply is queued twice: once for the first load and once for a
 * repeated page 0 load on the same repository. The whole test body runs inside runBlocking.
 */
package com.dornerio.tbapp.repo.repositories

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.test.core.app.ApplicationProvider
import app.firebase3.FirebaseHolder
import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionData
import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionDate
import com.dornerio.tbapp.network.ApiClient
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import video.player.AppContextHolder

/**
 * The saved questions of a topic: fetched page by page and grouped under one header per month; a
 * question without a body leaves only its month header, and page 0 starts the list afresh.
 */
@RunWith(RobolectricTestRunner::class)
class SavedItemsRepoTest {
    /**
     * A fresh server for each test instance, shut down in stop.
     */
    private val server = MockWebServer()

    @Before
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        AppContextHolder.initialize(app)
        AppPreferences.init(app)
        FirebaseHolder.init(app)
        AppPreferences.saveStudent(Gson().fromJson("""{"_id":"s1","tbToken":"token-1","tokenExpiry":3600,"isPaidUser":false,"referral":{"id":"R1","coins":0}}""", Student::class.java))
        server.start()
        AppPreferences.setSelectedApiEndPoints(server.url("").toString().trimEnd('/'))
        ApiClient.resetInstance()
    }

    @After
    fun stop() = server.shutdown()

    /**
     * Worked example: question("q3", "04", null) gives a qid, a title and an updatedOn in month 04
     * with no data field. A non-null body is added as data.value.
     */
    private fun question(qid: String, month: String, body: String?) =
        """{"qid":"$qid","title":"Question $qid","updatedOn":"2026-$month-15T10:00:00.000Z"""" +
            (if (body == null) "" else ""","data":{"value":"$body"}""") + "}"

    @Test
    fun savedQuestionsAreGroupedByMonth() = runBlocking {
        // Two questions in month 03, both with bodies, and q3 in month 04 with none.
        val page = """{"success":true,"data":{"norraRio":[${question("q1", "03", "<p>One</p><br>")},${question("q2", "03", "<p>Two</p>")},${question("q3", "04", null)}]}}"""
        server.enqueue(MockResponse().setBody(page))
        server.enqueue(MockResponse().setBody(page))
        val repo = SavedItemsRepo()

        val items = repo.getSubjectQuestionListData("sub1", "c1", 0, 10, "", "recent", "English")

        // Headers are labelled by their date text and rows by their qid, so the whole list can be
        // compared as strings.
        assertEquals(listOf("Mar 2026", "q1", "q2", "Apr 2026"), items.map {
            when (it) { is SavedSubjectQuestionDate -> it.date; is SavedSubjectQuestionData -> it.qid; else -> it.toString() }
        })
        val first = items[1] as SavedSubjectQuestionData
        // The trailing <br> of q1's body is gone from the question text, while the <p> tags are
        // kept.
        assertEquals("<p>One</p>", first.question)
        // subjectIdsList holds the globalConceptId argument c1, not the subjectId sub1.
        assertEquals(listOf("c1"), first.subjectIdsList)
        // The full query in order: subjectId, globalConceptId, skip, limit, qids, leadingId,
        // sortBy, language. qids comes from the empty fifth argument, and leadingId is sent empty.
        assertEquals("/api/v1/saved-question?subjectId=sub1&globalConceptId=c1&skip=0&limit=10&qids=&leadingId=&sortBy=recent&language=English", server.takeRequest().path)

        // Four again, not eight: the second reply's entries are not added to the first's.
        assertEquals(4, repo.getSubjectQuestionListData("sub1", "c1", 0, 10, "", "recent", "English").size)
    }
}
