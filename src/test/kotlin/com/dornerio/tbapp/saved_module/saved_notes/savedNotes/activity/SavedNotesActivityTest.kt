package com.dornerio.tbapp.saved_module.saved_notes.savedNotes.activity

import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LocaleManager
import java.util.concurrent.TimeUnit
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

/** Saved notes, opened as the vault's notes tile opens them: the first page of the student's saved notes, each under its class. */
@RunWith(RobolectricTestRunner::class)
class SavedNotesActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theFirstPageOfSavedNotesIsListed() {
        val app = startLocalServer(server, mapOf("/api/v1/students/me/library/module-notes" to """{"success":true,"data":{"studentNotes":[
            {"parentId":"c1","entityId":"v1","className":[{"language":"English","value":"Railways Maths"}],
             "entityName":[{"language":"English","value":"Percentages in one go"}],"parentType":"class","lessonId":"l1"}]}}"""))
        BaseUiChannels.localeManager = LocaleManager(app)
        val screen = Robolectric.buildActivity(SavedNotesActivity::class.java).setup().get()
        val root = screen.window.decorView
        idleUntil { "Percentages in one go" in texts(root) }

        assertTrue(texts(root).containsAll(listOf("Saved Notes", "Railways Maths", "Percentages in one go")))
        val request = server.takeRequest(1, TimeUnit.SECONDS)!!.requestUrl!!
        assertEquals(listOf("0", "100"), listOf(request.queryParameter("skip"), request.queryParameter("limit")))
    }
}
