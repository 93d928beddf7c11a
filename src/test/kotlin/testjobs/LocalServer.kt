package testjobs

import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.firebase3.FirebaseHolder
import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ApiClient
import com.google.gson.Gson
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Shadows.shadowOf
import video.player.AppContextHolder

/** Signs a student in (unless [signedIn] is false) and points the app at a local server that answers each path prefix with its JSON. */
fun startLocalServer(server: MockWebServer, answers: Map<String, String>, signedIn: Boolean = true): Application {
    val app = ApplicationProvider.getApplicationContext<Application>()
    app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
    AppContextHolder.initialize(app)
    AppPreferences.init(app)
    FirebaseHolder.init(app)
    if (signedIn) {
        AppPreferences.saveStudent(Gson().fromJson("""{"_id":"s1","tbToken":"token-1","tokenExpiry":3600,"isPaidUser":false,"referral":{"id":"R1","coins":0}}""", Student::class.java))
        AppPreferences.setRelogin(false) // preferences outlive a test: a signed-in student has no pending relogin
    }
    server.dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse =
            answers.entries.firstOrNull { request.path!!.startsWith(it.key) }
                ?.let { MockResponse().setBody(it.value) } ?: MockResponse().setResponseCode(404)
    }
    server.start()
    AppPreferences.setSelectedApiEndPoints(server.url("").toString().trimEnd('/'))
    ApiClient.resetInstance()
    return app
}

/** Runs the main looper until [done] holds (work on the IO threads posts back to it), for at most twenty seconds (a loaded machine runs slowly). */
fun idleUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** The requests [server] has had, taken as they come while the main looper runs (as in idleUntil), until [done] holds for them. */
fun requestsUntil(server: MockWebServer, done: (List<RecordedRequest>) -> Boolean): List<RecordedRequest> {
    val taken = mutableListOf<RecordedRequest>()
    idleUntil { generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }.forEach { taken += it }; done(taken) }
    return taken
}
