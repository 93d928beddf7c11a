package testjobs

import app.network.RequestManager
import cache.CacheHelper
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HurlStack
import com.dornerio.tbapp.network.ApiClient
import com.dornerio.tbapp.network.NetworkConfig
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer

private var route: Pair<MockWebServer, Set<String>>? = null
private var queue: RequestQueue? = null

/** https://host/path?query of a routed host, as the local server's /host/path?query. */
private fun local(url: HttpUrl): HttpUrl? = route?.takeIf { url.host() in it.second || it.second.any { host -> host.startsWith(".") && url.host().endsWith(host) } }
    ?.let { (server, _) -> server.url("/${url.host()}${url.encodedPath()}").newBuilder().encodedQuery(url.encodedQuery()).build() }

private val redirect = Interceptor { chain -> chain.request().let { chain.proceed(local(it.url())?.let { to -> it.newBuilder().url(to).build() } ?: it) } }

/**
 * Answers the fixed outside [hosts] the app's code names from [server] (call after startLocalServer; a host given as
 * ".example" stands for every host under that domain): a request to
 * https://host/path?query reaches it as /host/path?query. The app's own OkHttp client (ApiClient's, with the app's
 * interceptors) gets a redirect in front, and RequestManager's Volley queue one that rewrites the URL; other hosts pass.
 */
fun routeHosts(server: MockWebServer, vararg hosts: String) {
    route = server to hosts.toSet()
    ApiClient.getInstance(NetworkConfig.interceptors)
    val client = ApiClient::class.java.getDeclaredField("okHttpClient").apply { isAccessible = true }
    val app = client.get(null) as OkHttpClient
    if (redirect !in app.interceptors()) client.set(null, app.newBuilder().apply { interceptors().add(0, redirect) }.build())
    ApiClient.resetInstance()
    val requests = RequestManager::class.java.getDeclaredField("requestQueue").apply { isAccessible = true }
    if (queue == null || requests.get(null) !== queue) {
        // Its cache is the app queue's (CacheHelper's), which the app clears before fetches that must not use it.
        queue = RequestQueue(CacheHelper.getInstance(RequestManager.context).cache, BasicNetwork(HurlStack { url -> HttpUrl.parse(url)?.let(::local)?.toString() ?: url })).apply { start() }
        requests.set(null, queue)
    }
}
