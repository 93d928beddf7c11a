/*
 * Points the app at a local server, then has RemoveDialogViewModel delete two targets in turn. The
 * server's queue answers the first delete with success and the second with a 500. settle() runs
 * between the calls, so each result is read before the next request starts.
 */
package app.removetarget

import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.firebase3.FirebaseHolder
import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.common.DeleteTargetResponse
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ApiClient
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DeleteTargetRepo
import com.google.gson.Gson
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import video.player.AppContextHolder

/**
 * Removing an exam target: the dialog's view model asks the server (a local one, chosen through the
 * debug build's endpoint setting) to delete that one target, and a refusal reaches the dialog as an error.
 */
@RunWith(RobolectricTestRunner::class)
class RemoveDialogViewModelTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * A do-while, so the main looper is idled at least once before the value is checked. It stops
     * when the value is no longer Loading or after ten seconds, and returns whatever value is
     * there.
     */
    private fun settle(viewModel: RemoveDialogViewModel): RequestResult<Any>? {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (viewModel.resultLiveData.value is RequestResult.Loading && System.currentTimeMillis() < deadline)
        return viewModel.resultLiveData.value
    }

    @Test
    fun theChosenTargetIsDeletedAndARefusalIsAnError() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        AppContextHolder.initialize(app)
        AppPreferences.init(app)
        FirebaseHolder.init(app)
        AppPreferences.saveStudent(Gson().fromJson("""{"_id":"s1","tbToken":"token-1","tokenExpiry":3600,"isPaidUser":false,"referral":{"id":"R1","coins":0}}""", Student::class.java))
        server.start()
        AppPreferences.setSelectedApiEndPoints(server.url("").toString().trimEnd('/'))
        ApiClient.resetInstance()
        // Enqueued replies are used in order: the t1 delete gets success and the t2 delete gets a
        // 500.
        server.enqueue(MockResponse().setBody("""{"success":true}"""))
        server.enqueue(MockResponse().setResponseCode(500))
        val viewModel = RemoveDialogViewModel(DeleteTargetRepo(), SavedStateHandle())

        viewModel.deleteTarget("t1")
        val deleted = settle(viewModel)
        viewModel.deleteTarget("t2")
        val refused = settle(viewModel)

        assertEquals(true, ((deleted as RequestResult.Success).data as DeleteTargetResponse).success)
        // takeRequest returns the first recorded request, which is the one for t1.
        val request = server.takeRequest()
        // The language=English parameter appears in the query beside the requested ids.
        assertEquals("DELETE /api/v1/students/targets?ids=t1&language=English", "${request.method} ${request.path}")
        // The 500 reply surfaces as RequestResult.Error, and its text becomes the failure message.
        assertTrue(refused.toString(), refused is RequestResult.Error)
    }
}
