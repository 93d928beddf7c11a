package testjobs

import com.dornerio.tbapp.network.ApiClient
import okhttp3.OkHttpClient
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import retrofit2.Retrofit

/**
 * Before Robolectric starts each test, waits (five seconds at most) until the app's HTTP clients have had no call
 * running or queued for a moment. A reply to the test before, posted to the main looper after the start has cleared
 * the old environment and before it makes the new one, runs there with no application and fails the new test.
 */
class CallsEndBeforeNextTest : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val deadline = System.currentTimeMillis() + 5_000
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() - quietSince < 50 && System.currentTimeMillis() < deadline) {
            if (clients().any { it.dispatcher().runningCallsCount() + it.dispatcher().queuedCallsCount() > 0 }) quietSince = System.currentTimeMillis()
            Thread.sleep(5)
        }
    }

    /** The clients that ApiClient has built: its own, and those of its basic and cached Retrofit instances. */
    private fun clients(): List<OkHttpClient> = listOf("okHttpClient", "basicInstance", "cachedInstance").mapNotNull { name ->
        when (val held = ApiClient::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null)) {
            is OkHttpClient -> held
            is Retrofit -> held.callFactory() as? OkHttpClient
            else -> null
        }
    }
}
