/*
 * Prepares the app's preferences, a stored student and the API client against a local server
 * before each test. EditProfileViewModel then fetches the student constants, and the test checks
 * both the parsed lists and the request path. The endpoint is selected only after the server has
 * started and has a URL. The API client is reset after that, so it is built with the new endpoint.
 */
package app.profile.edit

import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.firebase3.FirebaseHolder
import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ApiClient
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.userprofile.edit.models.constantmodels.ConstantLists
import com.google.gson.Gson
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import video.player.AppContextHolder

/**
 * Editing the profile: the form's category and degree choices come from the server's student
 * constants, asked for by their field names.
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileViewModelTest {
    private val server = MockWebServer()

    @Before
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Marks the app debuggable so that the selected API endpoint, which points at the local
        // server, is the one used.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        AppContextHolder.initialize(app)
        AppPreferences.init(app)
        FirebaseHolder.init(app)
        AppPreferences.saveStudent(Gson().fromJson("""{"_id":"s1","tbToken":"token-1","tokenExpiry":3600,"isPaidUser":false,"referral":{"id":"R1","coins":0}}""", Student::class.java))
        server.start()
        // server.url("") is the root URL with a trailing slash, and that slash is trimmed off
        // before the URL is stored as the endpoint.
        AppPreferences.setSelectedApiEndPoints(server.url("").toString().trimEnd('/'))
        ApiClient.resetInstance()
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun theFormsChoicesComeFromTheStudentConstants() {
        // MockWebServer answers enqueued responses in order whatever the path, so the path is
        // checked separately at the end.
        server.enqueue(MockResponse().setBody("""{"success":true,"message":"","curTime":"","data":{"academicDegrees":["B.Sc","M.Sc"],"casteCategories":["General","OBC"]}}"""))
        val viewModel = EditProfileViewModel()

        viewModel.getConstantData()
        val deadline = System.currentTimeMillis() + 10_000
        // Idles the main looper so posted LiveData values land, and sleeps so the background
        // request can finish. An Error also ends the loop, which gives up after ten seconds.
        while (viewModel.constantDataResult.value !is RequestResult.Success<*> && viewModel.constantDataResult.value !is RequestResult.Error<*> &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val result = viewModel.constantDataResult.value
        assertTrue(result.toString(), result is RequestResult.Success<*>)
        // The success data is a list holding exactly one ConstantLists; single() fails on an empty
        // list or on several entries.
        val lists = ((result as RequestResult.Success<*>).data as List<*>).single() as ConstantLists
        assertEquals(listOf("B.Sc", "M.Sc"), lists.academicDegrees)
        assertEquals(listOf("General", "OBC"), lists.casteCategories)
        val path = server.takeRequest().path!!
        // %2C is an encoded comma, so the fields are asked for as casteCategories,academicDegrees
        // in that order; startsWith leaves room for further query parameters.
        assertTrue(path, path.startsWith("/api/v2/students/constants?fields=casteCategories%2CacademicDegrees"))
    }
}
