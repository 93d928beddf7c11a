package app.userprofile.repo

import com.dornerio.tbapp.userprofile.edit.models.UserDetailsData
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.startLocalServer

/**
 * The profile being edited: the student's details are asked for with the field list and its JSON projection (the same
 * fields), and come back as the student's details.
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileRepoTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theDetailsAreAskedForWithTheFieldsAsAProjection() {
        startLocalServer(server, mapOf(
            "/api/v2/students/me" to """{"success":true,"curTime":"2026-12-01T10:00:00Z","data":{"_id":"s1","name":"Asha","email":"asha@example.com"}}"""))

        val details = runBlocking { EditProfileRepo().getUserDetails() }.single() as UserDetailsData

        assertEquals("Asha", details.name)
        val asked = generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }
            .first { it.requestUrl!!.encodedPath() == "/api/v2/students/me" }.requestUrl!!
        val projection = JSONObject(asked.queryParameter("__projection")!!)
        assertEquals(asked.queryParameter("fields")!!.split(",").toSet(), projection.keys().asSequence().toSet())
    }
}
