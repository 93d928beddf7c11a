package course.language

import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.firebase3.FirebaseHolder
import app.goalstate.AppPreferences
import app.repo.obredex.SuperCommonRepo
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ApiClient
import com.google.gson.Gson
import dalteVia.usecase.GetDalteViaLanguages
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
 * Changing a goal's course language: the goal's languages come from the server (a local one, chosen
 * through the debug build's endpoint setting), behind a leading default entry, with the student's
 * current language marked.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeCourseLanguageViewModelTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theGoalsLanguagesFollowTheDefaultEntryWithTheCurrentOneMarked() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        AppContextHolder.initialize(app)
        AppPreferences.init(app)
        FirebaseHolder.init(app)
        AppPreferences.saveStudent(Gson().fromJson("""{"_id":"s1","tbToken":"token-1","tokenExpiry":3600,"isPaidUser":false,"referral":{"id":"R1","coins":0}}""", Student::class.java))
        server.start()
        AppPreferences.setSelectedApiEndPoints(server.url("").toString().trimEnd('/'))
        ApiClient.resetInstance()
        server.enqueue(MockResponse().setBody("""{"success":true,"data":{"courseLanguages":[
            {"count":4,"_id":"hi","titles":"Hindi"},{"count":2,"_id":"en"}]}}"""))

        val viewModel = ChangeCourseLanguageViewModel(GetDalteViaLanguages(SuperCommonRepo()))
        viewModel.fetchLanguages("g1", "en")
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.getUiState().value.loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val languages = viewModel.getUiState().value.languages!!
        assertEquals(listOf("", "hi", "en"), languages.map { it.id })
        assertEquals(listOf("", "Hindi", ""), languages.map { it.getLanguage() })
        assertEquals(listOf(false, false, true), languages.map { it.isSelected })
        assertTrue(server.takeRequest().path!!.startsWith("/api/v1/goals/g1/tag-stats"))
    }
}
