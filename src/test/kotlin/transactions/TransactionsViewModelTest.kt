/*
 * Points the app's API client at a MockWebServer, stores a student with a token, and asks
 * TransactionsViewModel for transactions with a projection. It then polls resultLiveData until a
 * Success arrives, and checks both the parsed list and the query string the request carried.
 */
package transactions

import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.goalstate.AppPreferences
import com.dornerio.tbapp.network.ApiClient
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.payment.transaction.Transaction
import com.dornerio.tbapp.network.RequestResult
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
 * The transactions screen: its view model asks the server (a local one, chosen through the debug
 * build's endpoint setting) for the student's transactions and hands the list to the screen.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionsViewModelTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun fetchedTransactionsReachTheScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        AppContextHolder.initialize(app)
        AppPreferences.init(app)
        AppPreferences.saveStudent(Gson().fromJson("""{"_id":"s1","tbToken":"token-1","tokenExpiry":3600,"isPaidUser":false,"referral":{"id":"R1","coins":0}}""", Student::class.java))
        server.start()
        // server.url("") ends with a slash; trimming it leaves only scheme, host and port as the
        // stored endpoint.
        AppPreferences.setSelectedApiEndPoints(server.url("").toString().trimEnd('/'))
        // Done after the endpoint changes, so a client built earlier does not keep the old base
        // address.
        ApiClient.resetInstance()
        // MockWebServer hands out queued responses in order whatever the path, so this one answers
        // the view model's first request.
        server.enqueue(MockResponse().setBody("""{"success":true,"data":{"transactions":[
            {"_id":"t1","status":"success","cost":499.0},{"_id":"t2","status":"failed","cost":99.0}]}}"""))

        val viewModel = TransactionsViewModel(app.resources)
        viewModel.fetchAllTransactions("status,cost")
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds: idling the main looper runs posted LiveData updates, and the
        // short sleep gives the network thread time. On timeout the assertion below fails and
        // prints the last value.
        while (viewModel.resultLiveData.value !is RequestResult.Success && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val result = viewModel.resultLiveData.value
        assertTrue(result.toString(), result is RequestResult.Success)
        val list = (result as RequestResult.Success).data as List<*>
        assertEquals(listOf("t1", "t2"), list.map { (it as Transaction).id })
        val path = server.takeRequest().path!!
        // The projection "status,cost" is URL-encoded, with %2C for the comma, and skip=0 asks for
        // the first page; startsWith lets further parameters follow.
        assertTrue(path, path.startsWith("/api/v2/students/me/transactions?__projection=status%2Ccost&skip=0"))
    }
}
