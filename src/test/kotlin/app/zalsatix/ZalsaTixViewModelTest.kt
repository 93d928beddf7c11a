/*
 * Checks that a saved lesson removed from the view model's list returns to its place when the
 * removal is undone. Setup uses the shared singletons with a saved student and the mock server as
 * API endpoint. The mock server gets one success reply for the removal request. The list is put
 * straight into lessonListResult rather than fetched, and then removeLesson and
 * restoreRemovedLesson run back to back.
 */
package app.zalsatix

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.test.core.app.ApplicationProvider
import app.firebase3.FirebaseHolder
import app.goalstate.AppPreferences
import com.dornerio.tbapp.analytics.AnalyticsSetup
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.network.ApiClient
import com.dornerio.tbapp.network.RequestResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.savedvideos.ZalsaTixRepo
import video.player.AppContextHolder

/**
 * Saved lessons: a lesson removed from the list and then undone comes back where it was.
 */
@RunWith(RobolectricTestRunner::class)
class ZalsaTixViewModelTest {
    private val server = MockWebServer()

    @Before
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        AppContextHolder.initialize(app)
        AppPreferences.init(app)
        FirebaseHolder.init(app)
        AnalyticsSetup.remoteConfig = FirebaseRemoteConfig.getInstance()
        AppPreferences.saveStudent(Gson().fromJson("""{"_id":"s1","tbToken":"token-1","tokenExpiry":3600,"isPaidUser":false,"referral":{"id":"R1","coins":0}}""", Student::class.java))
        server.start()
        AppPreferences.setSelectedApiEndPoints(server.url("").toString().trimEnd('/'))
        ApiClient.resetInstance()
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun anUndoneRemovalPutsTheLessonBack() {
        server.enqueue(MockResponse().setBody("""{"success":true}"""))
        val app = ApplicationProvider.getApplicationContext<Application>()
        val viewModel = ZalsaTixViewModel(ZalsaTixRepo(app.resources))
        val algebra = SavedItemData(id = "l1", title = "Algebra basics")
        val geometry = SavedItemData(id = "l2", title = "Geometry basics")
        // Seeds the list directly, so no fetch request reaches the server. The list is mutable and
        // holds Any items.
        viewModel.lessonListResult.value = RequestResult.Success(mutableListOf<Any>(algebra, geometry))

        // Removes l2, the second lesson, by its id, passing "sub1" in a list.
        viewModel.removeLesson("l2", arrayListOf("sub1"))
        viewModel.restoreRemovedLesson()

        // After the undo, the list equals the seeded one, with l2 back at index 1 after l1.
        assertEquals(listOf(algebra, geometry), (viewModel.lessonListResult.value as RequestResult.Success<*>).data)
    }
}
