/*
 * Calls postLessonEntityModuleProgress against a mock server with one success answer, waits on
 * resultLiveData, and checks the unwrapped ModuleUpdate and the recorded request. As the
 * assertions show, the first argument is the lesson in the path, and the others become parentId,
 * status, moduleId and parentType.
 */
package dailyquiz

import com.dornerio.tbapp.models.ixbeVex.model.moduleUpdate.ModuleUpdate
import com.dornerio.tbapp.network.RequestResult
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/** A daily quiz attempt: its lesson's progress goes to the server with the quiz's test and parent, and the reply is handed back. */
@RunWith(RobolectricTestRunner::class)
class DailyQuizAttemptViewModelTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun anAttemptIsRecordedOnTheQuizLesson() {
        startLocalServer(server, mapOf("/api/v1/lesson/l7/summary/me" to """{"success":true}"""))
        val viewModel = DailyQuizAttemptViewModel()

        viewModel.postLessonEntityModuleProgress("l7", "c3", "complete", "t9", "course")
        idleUntil { viewModel.resultLiveData.value != null }

        // The cast fails the test if the result is not a Success; ModuleUpdate(true) is compared
        // with equals.
        assertEquals(ModuleUpdate(true), (viewModel.resultLiveData.value as RequestResult.Success<*>).data)
        val request = server.takeRequest()
        assertEquals("POST /api/v1/lesson/l7/summary/me", "${request.method} ${request.requestUrl!!.encodedPath()}")
        // The whole form-encoded body is compared, so a change in field order fails it.
        assertEquals("status=complete&moduleId=t9&parentType=course&parentId=c3", request.body.readUtf8())
    }
}
