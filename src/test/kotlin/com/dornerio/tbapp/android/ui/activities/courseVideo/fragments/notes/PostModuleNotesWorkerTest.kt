/*
 * Checks the module-notes upload worker end to end. The test stores a module's notes in the app
 * database and enqueues the worker with the input data the notes screen gives it. It waits until
 * the stored row's offline flag turns false, then reads the POST the worker sent to the local
 * server. The expected body shows how the input data and the stored notes map into the request.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.notes

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import com.dornerio.tbapp.base.utils.WorkManagerUtil
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Notes
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.work.impl.WorkManagerImpl
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.useTestWorkManager

/**
 * A lesson's notes written offline are sent by the worker that the notes screen enqueues: the
 * module's stored notes are posted to the server under the module, and the module is then marked
 * as no longer holding offline edits.
 */
@RunWith(RobolectricTestRunner::class)
class PostModuleNotesWorkerTest {
    private val server = MockWebServer()

    @After
    fun stop() {
        // The WorkManager delegate is static state for the whole process, so clearing it keeps
        // this test's instance from reaching later tests.
        WorkManagerImpl.setDelegate(null)
        server.shutdown()
    }

    @Test
    fun aLessonsOfflineNotesArePostedAndMarkedSent() {
        val app = startLocalServer(server, mapOf(
            "/api/v1/students/me/entity/m1/moduleNotes" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{}}"""))
        useTestWorkManager(app)
        val dao = AppDatabase.getInstance().moduleNotesDao()
        runBlocking {
            // The notes are stored before the work is enqueued so the worker finds them; the text
            // note keeps its words in one field and the image note its URL in another, yet both
            // are expected as the value sent.
            dao.insertNote(Notes("m1", mutableListOf(
                Note(0, "text", null, null, "Newton's first law", "00:10", null),
                Note(1, "image", null, "https://img.example/n1.png", null, "00:20", null)), "", true))
        }

        // As NotesFragment enqueues the upload for its module.
        val request = OneTimeWorkRequest.Builder(PostModuleNotesWorker::class.java)
            .setInputData(Data.Builder()
                .putString("moduleId", "m1").putString("productId", "course-1").putString("parentId", "")
                .putBoolean("isFromNonCourse", false).putString("parentType", "").putString("lessonId", "lesson-1")
                .build())
            .addTag(WorkManagerUtil.WorkerTypes.POST_MODULE_NOTES.getTag())
            .build()
        WorkManagerUtil.enqueueIfNotActive(request, app, WorkManagerUtil.WorkerTypes.POST_MODULE_NOTES.name, false, null)

        // The DAO calls suspend, hence runBlocking inside the wait; the wait ends once the worker
        // has marked the module as sent.
        idleUntil { runBlocking { dao.getNoteById("m1")!!.offlineUpdated } == false }

        assertFalse(runBlocking { dao.getNoteById("m1")!!.offlineUpdated })
        // Takes at most as many requests as were recorded, because takeRequest blocks when none is
        // left, and keeps the first one that hit the module's notes path.
        val post = generateSequence { server.takeRequest() }.take(server.requestCount)
            .first { it.path!!.startsWith("/api/v1/students/me/entity/m1/moduleNotes") }
        assertEquals("POST", post.method)
        val body = JSONObject(post.body.readUtf8())
        // parentId comes from the productId input rather than the empty parentId, type is course
        // because isFromNonCourse is false, entityId is the lessonId, and s1 is not among the
        // input data.
        assertEquals(listOf("m1", "s1", "course-1", "course", "lesson-1"),
            listOf("moduleId", "userId", "parentId", "type", "entityId").map { body.getString(it) })
        val notes = body.getJSONArray("notes")
        assertEquals(listOf("text" to "Newton's first law", "image" to "https://img.example/n1.png"),
            (0 until notes.length()).map { notes.getJSONObject(it).let { n -> n.getString("type") to n.getString("value") } })
    }
}
