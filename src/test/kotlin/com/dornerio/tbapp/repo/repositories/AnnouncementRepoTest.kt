/*
 * Tests AnnouncementRepo against a local MockWebServer. Setup fixes the locale, stores a signed-in
 * student and points the app's API endpoint at the server. Each test then queues one JSON reply,
 * calls getAnnouncements2 for course c1 and waits for the rows. The setup order matters: the
 * server is started before its URL is stored as the endpoint, and ApiClient is reset only after
 * that, so the repository's requests reach this server, as the path check confirms.
 */
package com.dornerio.tbapp.repo.repositories

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.test.core.app.ApplicationProvider
import app.firebase3.FirebaseHolder
import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.selvoLia.announcement.SelvoLiaAnnouncementItem
import com.dornerio.tbapp.network.ApiClient
import com.google.gson.Gson
import java.util.Locale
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
 * A course's announcements: they are asked for that course's classes and come back as rows with the
 * message and, for an old one, the day it was made.
 */
@RunWith(RobolectricTestRunner::class)
class AnnouncementRepoTest {
    /**
     * JUnit 4 makes a new instance for each test method, so every test gets its own server and its
     * own reply queue.
     */
    private val server = MockWebServer()

    @Before
    fun start() {
        // Fixing the default locale keeps the English day text asserted below from depending on
        // the machine that runs the test.
        Locale.setDefault(Locale.US)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Adds FLAG_DEBUGGABLE with a bitwise or, so the app's other flags are kept; the endpoint
        // override below is the debug build's endpoint setting.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        AppContextHolder.initialize(app)
        AppPreferences.init(app)
        FirebaseHolder.init(app)
        AppPreferences.saveStudent(Gson().fromJson("""{"_id":"s1","tbToken":"token-1","tokenExpiry":3600,"isPaidUser":false,"referral":{"id":"R1","coins":0}}""", Student::class.java))
        server.start()
        // Stores the server's root URL without its trailing slash as the API endpoint; requests
        // then arrive at paths under /api on this server.
        AppPreferences.setSelectedApiEndPoints(server.url("").toString().trimEnd('/'))
        ApiClient.resetInstance()
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun anOldAnnouncementShowsItsMessageAndDay() {
        // One announcement under data.announcements. Its createdOn lies years before curTime, so
        // it counts as an old one and its row carries a day.
        server.enqueue(MockResponse().setBody("""{"success":true,"message":"","curTime":"2024-03-01T10:00:00Z","data":{"announcements":[
            {"_id":"a1","collection":"classes","announcedBy":{"dp":"","name":"Teacher","role":"admin","userId":"t1"},
             "createdOn":"2020-01-15T12:00:00Z","docId":"c1","isActive":true,"msg":"Class moved to 6 PM","timeLeft":""}]}}"""))
        val app = ApplicationProvider.getApplicationContext<Application>()

        // blockingGet waits on the test thread, so the asserts run only after the reply has been
        // parsed into rows.
        val rows = AnnouncementRepo(app.resources).getAnnouncements2("c1").blockingGet()

        // single() also fails unless exactly one row came back; the msg field becomes
        // announcementTitle.
        val row = rows.single() as SelvoLiaAnnouncementItem
        assertEquals("Class moved to 6 PM", row.announcementTitle)
        assertEquals("Jan 15, 2020", row.announcementDate)
        // The recorded path includes the query string. startsWith therefore checks the endpoint
        // and the docId and collection parameters in that order, while allowing more parameters
        // after them.
        val path = server.takeRequest().path!!
        assertTrue(path, path.startsWith("/api/v1/gen-announcements?docId=c1&collection=classes"))
    }

    @Test
    fun announcementsKeepTheOrderTheServerSent() {
        // Eight distinct titles, so any reordering would show; each one also serves as the item's
        // id and msg.
        val sent = (1..8).map { "Notice $it" }
        server.enqueue(MockResponse().setBody("""{"success":true,"message":"","curTime":"2024-03-01T10:00:00Z","data":{"announcements":[${sent.joinToString(",") {
            """{"_id":"$it","collection":"classes","createdOn":"2020-01-15T12:00:00Z","docId":"c1","isActive":true,"msg":"$it","timeLeft":""}"""
        }}]}}"""))
        val app = ApplicationProvider.getApplicationContext<Application>()

        val rows = AnnouncementRepo(app.resources).getAnnouncements2("c1").blockingGet()

        // The whole title list is compared at once, in order, against what was sent.
        assertEquals(sent, rows.map { (it as SelvoLiaAnnouncementItem).announcementTitle })
    }
}
