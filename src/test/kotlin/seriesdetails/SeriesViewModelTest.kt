/*
 * Sets a reminder for a lesson through SeriesViewModel with a real MasterclassRepository, and
 * checks both the request sent and the lesson posted back. onRemindMe posts to the reminders
 * endpoint, and the reply's reminderFlag is written onto the same lesson object, which
 * getLessonResult then holds.
 */
package seriesdetails

import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.MasterclassRepository
import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/** An upcoming lesson of a masterclass series: "remind me" asks the server for a reminder and the lesson shows it set. */
@RunWith(RobolectricTestRunner::class)
class SeriesViewModelTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun remindMeSetsTheLessonsReminder() {
        startLocalServer(server, mapOf("/api/v1/reminders" to """{"success":true,"details":{"reminderFlag":true}}"""))
        // The lesson comes from JSON with no reminderFlag, so only the server reply can set it.
        val lesson = Gson().fromJson("""{"_id":"l1","properties":{"name":"Percentages"},"mcSeriesId":"ms1","mcSeriesName":"Maths"}""", Lesson::class.java)
        // The real repository sends its calls to the local server.
        val viewModel = SeriesViewModel(MasterclassRepository())

        viewModel.onRemindMe(lesson)
        idleUntil { viewModel.getLessonResult().value is RequestResult.Success }

        // assertSame requires the same instance, updated in place, rather than a copy.
        assertSame(lesson, (viewModel.getLessonResult().value as RequestResult.Success<*>).data)
        assertTrue(lesson.reminderFlag)
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertTrue(request.path, request.path!!.startsWith("/api/v1/reminders"))
        val body = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        // The lesson is the child and its series is the parent, each named with its own type.
        assertEquals(listOf("l1", "Lesson", "ms1", "MasterclassSeries"),
            listOf("childId", "childType", "parentId", "parentType").map { body[it].asString })
    }
}
