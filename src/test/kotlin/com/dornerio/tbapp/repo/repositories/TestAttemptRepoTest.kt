/*
 * Tests TestAttemptRepo.getNormeFenData, a suspend call that requests a test's instructions and
 * the student's attempt state, then merges both replies into one overview. The dispatcher answers
 * by path because the order of the two requests is not fixed, and the recorded paths are later
 * matched by prefix rather than by position. The assertions trace the fields: section question
 * counts and marks are summed, blank languages are dropped, and the attempt fields come from the
 * state reply.
 */
package com.dornerio.tbapp.repo.repositories

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.test.core.app.ApplicationProvider
import app.firebase3.FirebaseHolder
import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ApiClient
import com.dornerio.tbapp.resource_module.R
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import video.player.AppContextHolder

/**
 * A quiz's overview before it starts: the test's instructions and the student's attempt state,
 * fetched together, make one summary (questions, marks, languages, resume or start).
 */
@RunWith(RobolectricTestRunner::class)
class TestAttemptRepoTest {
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
    fun anAttemptInProgressIsOfferedForResuming() {
        // Set inside the test, after start has already started the server; it replaces the default
        // reply queue.
        server.dispatcher = object : Dispatcher() {
            // Prefixes are tried in order, and any path that matches none of them gets a 404.
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                // The empty string between English and Hindi checks that blank languages are
                // dropped.
                request.path!!.startsWith("/api/v1/tests/t1/instructions") -> MockResponse().setBody(
                    """{"success":true,"data":{"title":"Algebra quiz","isLive":true,"duration":600,"languages":["English","","Hindi"],"sections":[{"qCount":10,"maxM":20},{"qCount":5,"maxM":10}]}}"""
                )
                request.path!!.startsWith("/api/v2/tests/t1/state") -> MockResponse().setBody(
                    """{"success":true,"data":{"isActive":false,"isRefresh":true,"finalStuLang":"Hindi"}}"""
                )
                else -> MockResponse().setResponseCode(404)
            }
        }

        // The test id t1 comes first, then a parent type, a parent id and a lesson id, as the
        // state path's query shows.
        val overview = runBlocking { TestAttemptRepo().getNormeFenData("t1", "course", "m1", "l1") }

        assertEquals("Algebra quiz", overview.quizName)
        assertEquals(600, overview.time)
        // Worked example: qCount 10 + 5 = 15 questions, and maxM 20 + 10 = 30 marks, across the
        // two sections.
        assertEquals(15, overview.questionCount)
        assertEquals(30, overview.marks)
        assertEquals(listOf("English", "Hindi"), overview.languageInfo)
        // resumingTest and the resume label both come from the state reply, the only one that
        // holds attempt fields.
        assertTrue(overview.resumingTest)
        assertEquals(R.string.resume_quiz, overview.quizCTA)
        // The last attempted language is the state reply's finalStuLang.
        assertEquals("Hindi", overview.lastAttemptedQuizLanguage)
        assertFalse(overview.isActive)
        assertTrue(overview.isLive)
        // Exactly two requests are taken; single then requires exactly one of them to be the state
        // request.
        val paths = List(2) { server.takeRequest().path!! }
        val statePath = paths.single { it.startsWith("/api/v2/tests/t1/state") }
        // Only the state request is checked for the lesson, parent and parent type parameters.
        assertTrue(statePath, statePath.contains("lessonId=l1&parentId=m1&parentType=course"))
    }
}
