/*
 * Tests that CustomGroupRepo.getCustomGroupContent lists each course once when the same group is
 * loaded twice on one repository instance. Two identical replies are queued and used one per call,
 * and only the second call's result is checked. Keeping the first load's courses and adding the
 * second's would give c1, c2, c1, c2 and fail the check. Setup stores a student, starts the server
 * and makes it the API endpoint before resetting ApiClient.
 */
package com.dornerio.tbapp.repo.repositories

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.test.core.app.ApplicationProvider
import app.firebase3.FirebaseHolder
import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.misc.Student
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
 * A custom group of courses: the repository asks the server (a local one, chosen through the debug
 * build's endpoint setting) for the group and lists its courses.
 */
@RunWith(RobolectricTestRunner::class)
class CustomGroupRepoTest {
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
     * Group reply with an empty labels object and two classes. Each class carries a
     * classProperties.classType with a type and a classFrom timestamp, plus an empty classInfo.
     */
    private val group = """{"success":true,"message":"","curTime":"2026-12-01T10:00:00Z","data":{
        "group":{"_id":"g1","title":"Top picks"},"labels":{},
        "classes":[{"_id":"c1","titles":"Course one","classProperties":{"classType":{"type":"x","classFrom":"2026-01-01T10:00:00Z"}},"classInfo":{}},
                   {"_id":"c2","titles":"Course two","classProperties":{"classType":{"type":"x","classFrom":"2026-01-01T10:00:00Z"}},"classInfo":{}}]}}"""

    @Test
    fun aReloadedGroupListsEachCourseOnce() {
        // One queued reply for each load, in call order.
        server.enqueue(MockResponse().setBody(group))
        server.enqueue(MockResponse().setBody(group))
        val repo = CustomGroupRepo()

        // The first load's result is not checked; it exists so that the second call is a reload on
        // the same instance.
        runBlocking { repo.getCustomGroupContent("g1") }
        val reloaded = runBlocking { repo.getCustomGroupContent("g1") }

        // The cast to Course fails if the list holds any other item type. The ids must match in
        // server order, with no repeats.
        assertEquals(listOf("c1", "c2"), reloaded.map { (it as Course)._id })
    }
}
