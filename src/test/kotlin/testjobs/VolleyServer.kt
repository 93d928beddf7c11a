package testjobs

import com.dornerio.tbapp.volley.BaseApi
import okhttp3.mockwebserver.MockWebServer

/** BaseApi (the Volley calls) keeps in static finals the address it first saw in this process; points them at [server]. */
fun pointBaseApiAt(server: MockWebServer) {
    val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
    mapOf("baseUrlV1" to "/api/v1", "baseUrlV2" to "/api/v2", "baseUrlV21" to "/api/v2.1").forEach { (name, path) ->
        val field = BaseApi::class.java.getDeclaredField(name)
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), server.url(path).toString())
    }
}
