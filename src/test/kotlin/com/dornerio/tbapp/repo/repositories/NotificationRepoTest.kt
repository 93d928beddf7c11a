/*
 * Tests NotificationRepo.deleteNotification, which takes a notification id and a list position. It
 * sends a DELETE for the signed-in student and returns the server's success flag along with the
 * position passed in. Setup runs inside the test, with no FirebaseHolder.init call, and
 * runBlocking drives the suspend call.
 */
package com.dornerio.tbapp.repo.repositories

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.test.core.app.ApplicationProvider
import app.goalstate.AppPreferences
import com.dornerio.tbapp.network.ApiClient
import com.dornerio.tbapp.models.misc.Student
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import video.player.AppContextHolder

/**
 * Deleting a notification: the repository asks the server (here a local one, chosen through the
 * debug build's endpoint setting) for the signed-in student and hands back the row to remove.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationRepoTest {
    /**
     * A fresh server for each test instance, shut down in stop.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aDeletedNotificationComesBackWithItsListRow() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        AppContextHolder.initialize(app)
        AppPreferences.init(app)
        AppPreferences.saveStudent(Gson().fromJson("""{"_id":"s1","tbToken":"token-1","tokenExpiry":3600,"isPaidUser":false,"referral":{"id":"R1","coins":0}}""", Student::class.java))
        server.start()
        AppPreferences.setSelectedApiEndPoints(server.url("").toString().trimEnd('/'))
        ApiClient.resetInstance()
        // The reply body holds only success, so deletePosition can only come from the argument.
        server.enqueue(MockResponse().setBody("""{"success":true}"""))

        // n7 is the notification id and 3 the position of its row in the list.
        val response = runBlocking { NotificationRepo().deleteNotification("n7", 3) }

        assertEquals(true, response.success)
        assertEquals(3, response.deletePosition)
        val request = server.takeRequest()
        assertEquals("DELETE", request.method)
        // s1 comes from the stored student, and n7 is sent in the activities query parameter.
        assertTrue(request.path, request.path!!.startsWith("/api/v2/students/s1/notification?activities=n7"))
    }
}
