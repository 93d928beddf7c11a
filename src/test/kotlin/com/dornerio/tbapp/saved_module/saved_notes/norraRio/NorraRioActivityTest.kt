package com.dornerio.tbapp.saved_module.saved_notes.norraRio

import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LocaleManager
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.texts

/** Saved questions, opened as the vault's questions tile opens them (no extras): the subjects with their counts, then the recently saved questions. */
@RunWith(RobolectricTestRunner::class)
class NorraRioActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theSubjectsAndRecentQuestionsAreListed() {
        val app = startLocalServer(server, mapOf(
            "/api/v1/saved-question/subjects" to """{"success":true,"data":{"subjects":[{"_id":"sub1","title":"Quantitative Aptitude","count":4}]}}""",
            "/api/v1/saved-question" to """{"success":true,"data":{"norraRio":[{"qid":"q1","title":"Speed of the train","updatedOn":"2026-03-15T10:00:00.000Z","data":{"value":"<p>A train runs 60 km in an hour.</p>"}}]}}"""))
        BaseUiChannels.localeManager = LocaleManager(app)
        val screen = Robolectric.buildActivity(NorraRioActivity::class.java).setup().get()
        val root = screen.window.decorView
        idleUntil { "Quantitative Aptitude" in texts(root) && texts(root).any { "A train runs" in it } }

        val shown = texts(root).map { it.trim() }
        assertTrue(shown.containsAll(listOf("Saved questions", "Quantitative Aptitude", "Recently saved", "Speed of the train", "A train runs 60 km in an hour.")))
        assertEquals("4", shown[shown.indexOf("Quantitative Aptitude") - 1])
    }
}
