/*
 * Tests CourseCurriculumRepo's suspend loaders, run on the test thread through runBlocking,
 * against a MockWebServer that answers by path. loadCourseSubjects returns one mixed list: the
 * CourseResponse first, the BrireRixResponse second, then one WhatIsCoveredSubject for each
 * non-null subject, in server order. loadClassDays is checked for the case where the reply's data
 * object is empty and the result is an empty list. Setup also initialises AppHolder and gives
 * AnalyticsSetup a remote config instance after FirebaseHolder.init has run.
 */
package com.dornerio.tbapp.repo.repositories

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.test.core.app.ApplicationProvider
import app.firebase3.FirebaseHolder
import app.goalstate.AppPreferences
import app.util2.AppHolder
import com.dornerio.tbapp.analytics.AnalyticsSetup
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.demo.BrireRixResponse
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.velviRa.WhatIsCoveredSubject
import com.dornerio.tbapp.network.ApiClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import video.player.AppContextHolder

/**
 * The curriculum tabs of a course: the course, its free demo, then one entry per subject.
 */
@RunWith(RobolectricTestRunner::class)
class CourseCurriculumRepoTest {
    private val server = MockWebServer()

    @Before
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        AppContextHolder.initialize(app)
        AppHolder.initialize(app)
        AppPreferences.init(app)
        FirebaseHolder.init(app)
        // The remote config instance is fetched only after FirebaseHolder.init, so Firebase is set
        // up before it is asked for.
        AnalyticsSetup.remoteConfig = FirebaseRemoteConfig.getInstance()
        AppPreferences.saveStudent(Gson().fromJson("""{"_id":"s1","tbToken":"token-1","tokenExpiry":3600,"isPaidUser":false,"referral":{"id":"R1","coins":0}}""", Student::class.java))
        // The three requests run at once, so each is answered by its path.
        server.dispatcher = object : Dispatcher() {
            // Prefixes are tried in order, so query strings after a path do not affect which reply
            // is chosen. Any path that matches none of them gets a 404.
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                // The null entry in subjects checks that nulls are dropped: three entries give two
                // subjects.
                request.path!!.startsWith("/api/v1/products/c1/subjects") -> MockResponse().setBody(
                    """{"success":true,"data":{"subjects":[{"id":"s-math","name":"Maths"},null,{"id":"s-eng","name":"English"}]}}""")
                // Each request uses its own API version segment, v2_1 for the course and v2.2 for
                // the demo. Because of that segment, the course prefix cannot also catch the demo
                // path.
                request.path!!.startsWith("/api/v2_1/products/c1") -> MockResponse().setBody(
                    """{"success":true,"data":{"product":{"_id":"c1","titles":"Course one"}}}""")
                request.path!!.startsWith("/api/v2.2/products/c1/demo") -> MockResponse().setBody(
                    """{"success":true,"data":{}}""")
                // Class days come back as an empty data object, the case the second test checks.
                request.path!!.startsWith("/api/v1/products/c1/class-days") -> MockResponse().setBody(
                    """{"success":true,"data":{}}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        AppPreferences.setSelectedApiEndPoints(server.url("").toString().trimEnd('/'))
        ApiClient.resetInstance()
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun aCourseCurriculumListsTheCourseItsDemoAndItsSubjects() {
        // The course comes first, then the demo, then the subjects, whatever order the replies
        // arrive in.
        val list = runBlocking { CourseCurriculumRepo().loadCourseSubjects("c1") }

        assertEquals("Course one", (list[0] as CourseResponse).data.product.titles)
        // The demo entry is only checked for its type, since its data object is empty.
        assertTrue(list[1] is BrireRixResponse)
        // drop(2) skips the course and the demo. A cast failure here means some other item type is
        // among the subjects.
        val subjects = list.drop(2).map { it as WhatIsCoveredSubject }
        assertEquals(listOf("s-math" to "Maths", "s-eng" to "English"), subjects.map { it.id to it.name })
    }

    @Test
    fun aCourseWithNoClassDaysHasAnEmptyCalendar() {
        // The second argument is a JSON string, passed as given.
        val days = runBlocking { CourseCurriculumRepo().loadClassDays("c1", "{\"classDays\":1}") }

        assertEquals(emptyList<String>(), days)
    }
}
