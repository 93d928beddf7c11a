/*
 * Sets up the app's singletons by hand, points the API client at a MockWebServer, and queues two
 * replies that the server hands out in order: the first to the draft post, the second to the tag
 * patch. The first reply names the draft "d7", and the patch must target that id. The view model's
 * result is polled on postResult while the main looper is idled, and only then are the two
 * recorded requests read, in the order they arrived.
 */
package doubt.addDoubt

import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.firebase3.FirebaseHolder
import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.doubts.PostDoubtBody
import com.dornerio.tbapp.models.doubts.PostDrameVo
import com.dornerio.tbapp.models.doubts.SelectedDorlaVia
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ApiClient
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
 * Asking a doubt: the doubt is posted as a draft to the server (a local one, chosen through the debug
 * build's endpoint setting), then the chosen tags are patched onto the draft the server named.
 */
@RunWith(RobolectricTestRunner::class)
class AddDoubtViewModelTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aPostedDoubtGetsItsTagsOnTheDraftTheServerNamed() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Marks the app debuggable, which per the class comment is what lets the chosen endpoint
        // setting apply.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        // These holders and preferences are initialized before the student is saved and before the
        // view model is built.
        AppContextHolder.initialize(app)
        AppPreferences.init(app)
        FirebaseHolder.init(app)
        // Stores a logged-in student, so requests are made as s1 with its token.
        AppPreferences.saveStudent(Gson().fromJson("""{"_id":"s1","tbToken":"token-1","tokenExpiry":3600,"isPaidUser":false,"referral":{"id":"R1","coins":0}}""", Student::class.java))
        server.start()
        // server.url("") ends with a slash, which is trimmed before it is stored as the endpoint.
        AppPreferences.setSelectedApiEndPoints(server.url("").toString().trimEnd('/'))
        // Resets the client so the next one is built for the endpoint just stored.
        ApiClient.resetInstance()
        // Served first, to the post; its doubt id is the one the patch must use.
        server.enqueue(MockResponse().setBody("""{"success":"true","data":{"doubt":{"id":"d7"}}}"""))
        server.enqueue(MockResponse().setBody("""{"success":true,"data":{"doubt":{"id":"d7"}}}"""))

        val viewModel = AddDoubtViewModel()
        viewModel.postDoubt(
            PostDoubtBody(details = PostDrameVo("Why is the sky blue?"), entityType = "goal"),
            arrayListOf(SelectedDorlaVia("c1", "optics", "chapter"))
        )
        // Polls for at most ten seconds, idling the main looper between 20 ms sleeps so results
        // posted to it reach postResult; the loop ends on Success or Error.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.postResult.value !is RequestResult.Success && viewModel.postResult.value !is RequestResult.Error &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // The value's toString is the failure message, showing an Error's contents if the flow
        // failed.
        assertTrue(viewModel.postResult.value.toString(), viewModel.postResult.value is RequestResult.Success)
        val post = server.takeRequest()
        // path keeps the query string, so language=English is checked too.
        assertEquals("POST /api/v2.1/doubt?language=English", "${post.method} ${post.path}")
        assertTrue(post.body.readUtf8().contains("\"title\":\"Why is the sky blue?\""))
        val patch = server.takeRequest()
        assertEquals("PATCH /api/v2.1/doubt/d7?language=English", "${patch.method} ${patch.path}")
        // The patch body holds only the tags, built from the SelectedDorlaVia values as id, name
        // and type.
        assertEquals("""{"tags":[{"id":"c1","name":"optics","type":"chapter"}]}""", patch.body.readUtf8())
    }
}
