package chats

import com.dornerio.tbapp.models.ixbeVex.firebase.AdminId
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.startLocalServer

/** A class chat's view model: the signed-in student's role in the chat's group. */
@RunWith(RobolectricTestRunner::class)
class ChatsViewModelTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /** A student listed among the group's admins is reported as an admin. */
    @Test
    fun aStudentAmongTheAdminsIsAnAdmin() {
        startLocalServer(server, emptyMap())
        val viewModel = ChatsViewModel()
        viewModel.adminIds.add(AdminId("s1"))

        assertEquals("admin", viewModel.getCurrentRole())
    }
}
