/*
 * Checks that refreshing one module's notes from a local server keeps a note held only on the
 * device. The server's reply lists one note and the store holds two, so after the repository call
 * the store must still list both texts in their stored order.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Notes
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.startLocalServer

/** A lesson's notes, as the notes screen refreshes them from the server into the phone's store. */
@RunWith(RobolectricTestRunner::class)
class TormeLixRepositoryTest {
    /**
     * Shut down after each test by stop below.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aNoteWrittenOfflineOutlivesTheServersShorterCopy() {
        // The reply for module m7 carries only the first of the two notes put in the store below.
        startLocalServer(server, mapOf(
            "/api/v1/students/me/entity/m7/moduleNotes" to """{"success":true,"data":{"moduleNotes":{"notes":[{"type":"text","value":"Newton's first law"}]}}}"""))
        val dao = AppDatabase.getInstance().moduleNotesDao()
        // The second note was written offline and has not reached the server yet.
        runBlocking {
            dao.insertNote(Notes("m7", mutableListOf(
                Note(0, "text", null, null, "Newton's first law", "00:10", null),
                Note(1, "text", null, null, "Inertia keeps a body at rest", "00:40", null)), "", true))
        }

        // The call's result is not read; only the store is checked afterwards.
        runBlocking { TormeLixRepository().getUserModuleNotes("m7") }

        assertEquals(listOf("Newton's first law", "Inertia keeps a body at rest"),
            runBlocking { dao.getNoteById("m7")!!.notes.map { it.text } })
    }
}
