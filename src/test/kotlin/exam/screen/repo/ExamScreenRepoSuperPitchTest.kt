/*
 * Checks ExamScreenRepo against a local MockWebServer that answers fixed JSON bodies keyed by
 * request path. Each test hands startLocalServer a path-to-body map, builds the repo from the
 * returned app's resources, runs one fetch under runBlocking and inspects the typed items it
 * returns. The Super tab test follows goal g1: its tag stats name tag t1, and the classes reply
 * must come back inside a single courses row. The Learn tab test maps no reply for the order's
 * MasterClass entry and still expects the subjects heading.
 */
package exam.screen.repo

import com.dornerio.tbapp.models.courses.allcourses.Class
import com.dornerio.tbapp.models.exam.examScreen.ImgTitleViewAllModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.startLocalServer

/** An exam's Super tab pitch: its courses row holds the goal's first tag's courses with the language their cards show. */
@RunWith(RobolectricTestRunner::class)
class ExamScreenRepoSuperPitchTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh server, which stop
     * shuts down.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun thePitchsCoursesCarryTheLanguageTheServerSends() {
        // The goal key ends in '?', which sets it apart from the longer goal paths listed before
        // it, and linkedMapOf keeps that order.
        val app = startLocalServer(server, linkedMapOf(
            "/api/v1/products/goal-subscription" to """{"success":true,"data":{"subscriptions":[]}}""",
            "/api/v1/goals/g1/faculty" to """{"success":true,"data":{"faculties":[]}}""",
            "/api/v1/goals/g1/tag-stats" to """{"success":true,"data":{"classes":[{"count":1,"_id":"t1","titles":"Quant"}]}}""",
            "/api/v1/goals/g1?" to """{"success":true,"data":{"goal":{"_id":"g1","properties":{"title":"Railway Goal","currPdf":{}}}}}""",
            // As the pitch's courses query asks: classProperties' instructors and languageInfo.
            "/api/v2.1/classes" to """{"success":true,"data":{"classes":[{"_id":"c1","titles":"Arithmetic Foundation","courseLogo":"",
                "classProperties":{"instructors":[{"name":"Asha"}],"languageInfo":"Hindi"}}]}}"""))

        // runBlocking waits for the suspending fetch, so the whole pitch is built before any
        // assertion reads it.
        val pitch = runBlocking { ExamScreenRepo(app.resources, false).fetchSuperTabList("g1", false) }

        // single() fails the test if the pitch holds no courses row or more than one, and each
        // course is cast to Class so its classProperties can be read.
        val courses = pitch.superPitchResponse!!.filterIsInstance<SyriLinCoursesItem>().single().coursesList.map { it as Class }
        // The pair ties each title to the languageInfo 'Hindi' sent in the classes reply, so a
        // course whose language was dropped fails here.
        assertEquals(listOf("Arithmetic Foundation" to "Hindi"), courses.map { it.titles to it.classProperties.languageInfo })
    }

    /** An exam's Learn tab whose order names the upcoming classes: their request is refused, and the tab still lists the subjects. */
    @Test
    fun theLearnTabListsItsSubjectsWhenItsUpcomingClassesFail() {
        // Only these four paths are mapped, so the MasterClass entry of the order gets no mapped
        // reply.
        val app = startLocalServer(server, linkedMapOf(
            "/api/v1/target/exam-1/learn-tab-order" to """{"success":true,"data":{"order":["GalveVanSubjects","MasterClass"]}}""",
            "/api/v1/target/exam-1/enrolled-courses" to """{"success":true,"data":{}}""",
            "/api/v1/target/exam-1/unattempted-courses" to """{"success":true,"data":{}}""",
            "/api/v2/study-tab/subjects" to """{"success":true,"data":{"subjects":[{"_id":"s1","properties":{"title":"Algebra","logo":"","bgColor":"#FFFFFF"}}]}}"""))

        val learn = runBlocking { ExamScreenRepo(app.resources, false).fetchGalveVanList("exam-1", null, "Exam One") }

        // Exactly one ImgTitleViewAllModel must be in the list, and its heading is the
        // all_subjects_filter string followed by one space.
        assertEquals(listOf("${app.getString(R.string.all_subjects_filter)} "), learn.filterIsInstance<ImgTitleViewAllModel>().map { it.heading })
    }
}
