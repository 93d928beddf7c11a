/*
 * Tests CytaNoRepository.postQuestionResponses. It takes a CytaNoBundle of class and module ids, a
 * list of questions and a submit flag, posts the responses, and returns the server's reply
 * together with what was sent. Setup stores a student, starts a local server, makes it the API
 * endpoint and resets ApiClient. blockingGet waits for the reply on the test thread.
 */
package com.dornerio.tbapp.repo.repositories

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.test.core.app.ApplicationProvider
import app.firebase3.FirebaseHolder
import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.Response
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ApiClient
import com.google.gson.Gson
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import video.player.AppContextHolder

/**
 * Submitting a class practice: the answers given so far go to the server for the class module, and
 * questions left unanswered are not sent.
 */
@RunWith(RobolectricTestRunner::class)
class CytaNoRepositoryTest {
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

    @Test
    fun submittingSendsTheAnsweredQuestionsOfTheModule() {
        server.enqueue(MockResponse().setBody("""{"success":true,"message":"saved","curTime":"2024-01-01T00:00:00Z"}"""))
        // Response's four arguments are passed positionally. q2 below has no response at all,
        // which makes it the skipped question.
        val answered = CytaNoQuestion(id = "q1", response = Response("2", "q1", 40, null))
        val skipped = CytaNoQuestion(id = "q2")

        // The final true appears in the path as isSubmit=true.
        val reply = CytaNoRepository()
            .postQuestionResponses(CytaNoBundle("c1", "m1"), arrayListOf(answered, skipped), true)
            .blockingGet()

        assertTrue(reply.success)
        // The server body holds no responses, so the qids listed here come from what the
        // repository sent.
        assertEquals(listOf("q1"), reply.questionsResponses!!.map { it.qid })
        val request = server.takeRequest()
        // Exact match: the class and module ids as path segments, then isSubmit and the language,
        // English here.
        assertEquals("/api/v2/practice-response/c1/m1?isSubmit=true&language=English", request.path)
        val body = request.body.readUtf8()
        // Checks the raw JSON text: q1's qid is present and q2 appears nowhere. The body is passed
        // as the failure message.
        assertTrue(body, body.contains("\"qid\":\"q1\"") && !body.contains("q2"))
    }
}
