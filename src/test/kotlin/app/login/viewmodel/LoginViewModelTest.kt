/*
 * Tests LoginViewModel with a real SignUpRepository talking to a local MockWebServer. start flags
 * the app debuggable, initialises the context and preference holders, stores a logged-in student,
 * starts the server, points the API endpoint at it and only then resets ApiClient, so a client
 * built afterwards uses the local server. Each test queues responses in the order its calls will
 * be made, calls the view model, and reads the outcome with settled once its LiveData leaves
 * Loading.
 */
package app.login.viewmodel

import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import app.core.Event2
import app.firebase3.FirebaseHolder
import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.events.EventGsonToken
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ApiClient
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.SignUpRepository
import com.google.gson.Gson
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import video.player.AppContextHolder

/**
 * Logging in: the password and OTP calls go to the server (a local one, chosen through the debug
 * build's endpoint setting), the password in the request's body, not its address; a refused login
 * still reaches the screen as the server's reply, and a refused OTP request as an error with the
 * server's message.
 */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    private val server = MockWebServer()

    @Before
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The endpoint override goes through the debug build's setting, so the application is
        // flagged debuggable before anything reads it.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        AppContextHolder.initialize(app)
        AppPreferences.init(app)
        FirebaseHolder.init(app)
        // A saved student with a token, parsed from JSON with Gson, so requests run as a logged-in
        // user.
        AppPreferences.saveStudent(Gson().fromJson("""{"_id":"s1","tbToken":"token-1","tokenExpiry":3600,"isPaidUser":false,"referral":{"id":"R1","coins":0}}""", Student::class.java))
        server.start()
        // server.url("") ends in a slash; trimming it keeps paths appended to the base from
        // getting a double slash.
        AppPreferences.setSelectedApiEndPoints(server.url("").toString().trimEnd('/'))
        ApiClient.resetInstance()
    }

    @After
    fun stop() = server.shutdown()

    /**
     * Runs the main looper every 20 ms for up to 10 seconds while the event's content is Loading,
     * then returns whatever is there; peekContent reads without consuming the Event2. If nothing
     * was ever posted, value is null, the loop ends at once and the !! throws.
     */
    private fun <T> settled(live: MutableLiveData<Event2<RequestResult<T>>>): RequestResult<T> {
        val deadline = System.currentTimeMillis() + 10_000
        while (live.value?.peekContent() is RequestResult.Loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return live.value!!.peekContent()
    }

    @Test
    fun passwordLoginGivesTheTokenAndARefusalGivesTheServersReason() {
        server.enqueue(MockResponse().setBody("""{"success":true,"data":{"token":"t-9","tokenExpiry":86400,"isSignUp":false}}"""))
        // MockWebServer answers in enqueue order, so the first login gets the token and the second
        // gets the 401.
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"success":false,"message":"Wrong password"}"""))
        val viewModel = LoginViewModel(SignUpRepository())

        viewModel.getUserLoggedInWithPassword("9876543210", "secret")
        val accepted = (settled(viewModel.otpLoginLive) as RequestResult.Success).data as EventGsonToken
        viewModel.getUserLoggedInWithPassword("9876543210", "wrong")
        // The 401 still arrives as Success carrying the server's body, with success false and its
        // message, not as an Error.
        val refused = (settled(viewModel.otpLoginLive) as RequestResult.Success).data as EventGsonToken

        assertEquals("t-9", accepted.data.token)
        assertFalse(refused.success)
        assertEquals("Wrong password", refused.message)
        // takeRequest returns requests in arrival order, so this is the accepted login.
        val login = server.takeRequest()
        // The identifier must be in the query, and password must not appear there at all.
        assertEquals(listOf("9876543210", null), listOf("emailOrUserNameOrMobile", "password").map { login.requestUrl!!.queryParameter(it) })
        // The password is sent as the form body password=secret instead.
        assertEquals("password=secret", login.body.readUtf8())
    }

    @Test
    fun aRefusedOtpRequestIsAnErrorWithTheServersMessage() {
        server.enqueue(MockResponse().setBody("""{"success":false,"message":"Too many attempts"}"""))
        val viewModel = LoginViewModel(SignUpRepository())

        viewModel.requestOTP("9876543210", "sms", "login")
        val result = settled(viewModel.smsLive)

        assertTrue(result.toString(), result is RequestResult.Error)
        assertEquals("Too many attempts", (result as RequestResult.Error).error.message)
        // The number, channel and app type go as query parameters; startsWith allows further
        // parameters after them.
        assertTrue(server.takeRequest().path!!.startsWith("/api/v2/otp/send?emailOrMobile=9876543210&otpSentVia=sms&appType=tb"))
    }
}
